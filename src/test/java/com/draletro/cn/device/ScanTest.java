/*
 * Tests the QR scanner, CaptureActivity, by handing it generated pictures as camera preview
 * frames. Before each test the camera permission is granted and a user is signed in. picture draws
 * a 240 by 240 image with the QR modules in black. scanFrom taps the ship form's scan button,
 * checks the request code 10001 of the intent started for a result, and builds the scanner from
 * that intent. Tests cover a tracking number sent back to the ship form, a frame with no code,
 * releasing the camera on pause, and a pay code started through PowerUtils that leads to an
 * authCodePay request and the payment screen.
 */
package com.draletro.cn.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;

import com.draletro.cn.AppRun;
import com.draletro.cn.AppTest;
import com.draletro.cn.R;
import com.draletro.cn.activity.ScanPayActivity;
import com.draletro.cn.activity.camera.CaptureActivity;
import com.draletro.cn.activity.order.OrderShipDetailActivity;
import com.draletro.cn.activity.worktable.WorkOrdersActivity;
import com.draletro.cn.util.PowerUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The QR scanner (CaptureActivity), its camera shown a picture as a preview frame by the host. */
public class ScanTest extends AppTest {

    @Before
    public void cameraAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        signIn("7", "tok", "13800000000");
    }

    /** A white picture holding a QR code of the text (none if null). */
    private static BufferedImage picture(String text) throws Exception {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // A null text gives no matrix, so the loop paints every pixel white. Encoding at 240 by
        // 240 makes code.get(x, y) index the same grid as the image.
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, code != null && code.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        return image;
    }

    /** Taps the ship form's scan button; returns the scanner it starts. */
    private static ActivityController<CaptureActivity> scanFrom(Activity ship) throws Exception {
        AppRun.click(ship.findViewById(R.id.iv_ed_sm));
        // Reads the intent the ship form started for a result, so its request code and extras can
        // be checked and reused.
        ShadowActivity.IntentForResult scan = shadowOf(ship).getNextStartedActivityForResult();
        assertEquals(10001, scan.requestCode);
        // setup runs the scanner through its create, start and resume steps before a frame is fed
        // to it.
        return Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup();
    }

    private static Activity shipForm() {
        return AppRun.start(OrderShipDetailActivity.class, new Intent().putExtra("data", "81"));
    }

    @Test
    public void scannedTrackingNumberFillsTheShipForm() throws Exception {
        Activity ship = shipForm();
        Activity capture = scanFrom(ship).get();
        AppRun.preview(capture, picture("SF1234567890"));
        // The scanner's result is handed to the ship form by hand, using the scanner's own result
        // code and data. The ship form then fills et_ed_no with the decoded text.
        shadowOf(ship).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals(CaptureActivity.RESULT_SCANNED, shadowOf(capture).getResultCode());
        assertEquals("SF1234567890", ((EditText) ship.findViewById(R.id.et_ed_no)).getText().toString());
    }

    @Test
    public void frameWithoutACodeAsksForTheNextAndTheCameraGoesWithTheScreen() throws Exception {
        ActivityController<CaptureActivity> scan = scanFrom(shipForm());
        AppRun.preview(scan.get(), picture(null));
        // A frame with no code must lead to another frame being asked for while the scanner stays
        // open.
        assertTrue(AppRun.frameAsked());
        assertFalse(scan.get().isFinishing());
        // The camera is taken before pausing so its shadow can be checked after the scanner lets
        // it go.
        Camera camera = AppRun.camera();
        scan.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(shadowOf(camera).isPreviewing());
    }

    @Test
    public void scannedPayCodePaysTheOrderOrCardAndOpensThePayment() throws Exception {
        server.setReply("Order.authCodePay", "{\"status\":\"success\",\"data\":{\"pay_id\":\"p9\"}}");
        server.setReply("Card.authCodePay", "{\"status\":\"success\",\"data\":{\"pay_id\":\"p10\"}}");
        Activity host = AppRun.start(WorkOrdersActivity.class, new Intent().putExtra("data", "Work.sellerList"));
        // What the order screens do once "scan" is picked as the way to pay an order, then a card.
        PowerUtils.requestLocationPermission(host, host.findViewById(R.id.fl_show), "55");
        // assertPaid opens the next started intent, the scanner this PowerUtils call started. It
        // must therefore run before the card call below starts another one.
        assertPaid("Order.authCodePay", "order_id", "55", "p9");
        PowerUtils.requestLocationPermissionOC(host, host.findViewById(R.id.fl_show), "66");
        assertPaid("Card.authCodePay", "open_id", "66", "p10");
    }

    private void assertPaid(String method, String idField, String id, String payId) throws Exception {
        // An 18-digit pay code is fed to the scanner. It must reach the server unchanged as
        // auth_code.
        AppRun.preview(AppRun.start(AppRun.nextStarted()), picture("134567890123456789"));
        AppRun.waitFor(() -> server.last(method) != null);
        Map<String, String> sent = server.last(method).fields;
        assertEquals(id, sent.get(idField));
        assertEquals("134567890123456789", sent.get("auth_code"));
        // A one-element array lets the lambda store what it polls, because a local a lambda
        // captures must be effectively final. The wait keeps taking started intents until one
        // appears.
        Intent[] pay = new Intent[1];
        AppRun.waitFor(() -> (pay[0] = AppRun.nextStarted()) != null);
        assertEquals(ScanPayActivity.class.getName(), pay[0].getComponent().getClassName());
        assertEquals(payId, pay[0].getStringExtra("data"));
    }
}
