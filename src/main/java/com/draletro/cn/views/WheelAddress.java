/*
 * Loads a province, city and district tree from an assets JSON file once, at construction, and
 * uses it both for name-to-id lookups and for a bottom dialog with three NumberPicker wheels. When
 * the dialog is shown the wheels are chained: picking a province refills the city wheel, which in
 * turn refills the district wheel, each reset to its first entry. Confirming maps the three wheel
 * positions back into the tree and passes the chosen names and ids to the listener before closing.
 * getAreaCode first searches the city that the last getCityCode call found, so the two share the
 * city field.
 */
package com.draletro.cn.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.draletro.cn.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker shown at the bottom of the screen as three wheels. The
 * regions come from assets/address.json ({"data":[{"id","name","children":[...]}]}); "确定"
 * reports the picked names and ids. The get*Code methods look a region name up in the same
 * data, so they work without showing the dialog.
 */
public class WheelAddress extends Dialog {

    /**
     * A city or district that could not be picked arrives as empty name and id strings.
     */
    public interface OnAddressCListener {
        void onClick(String province_name, String city_name, String area_name,
                     String province_id, String city_id, String area_id);
    }

    /** One region of address.json. */
    private static class Region {
        /**
         * Filled by Gson from JSON fields of the same names; children is null for a leaf or when
         * the field is absent.
         */
        String id;
        String name;
        List<Region> children;
    }

    /**
     * Matches the file's top-level object, whose data array holds the provinces.
     */
    private static class RegionData {
        List<Region> data;
    }

    /**
     * Empty, not null, when the file can't be parsed, so pickers and lookups simply find no
     * regions.
     */
    private final List<Region> provinces;
    /** The city that getCityCode found last: getAreaCode looks in it first (district names repeat). */
    private Region city;
    private OnAddressCListener listener;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker areaPicker;

    public WheelAddress(Context context) {
        super(context);
        provinces = load(context);
    }

    /**
     * Returns the parsed provinces; a syntax error, a null result or a missing data array all fall
     * back to an empty list.
     */
    private static List<Region> load(Context context) {
        String json = StringUtils.readJsonFromAssets(context, "address.json");
        try {
            RegionData data = new Gson().fromJson(json, RegionData.class);
            if (data != null && data.data != null) {
                return data.data;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public void setAddresskListener(OnAddressCListener listener) {
        this.listener = listener;
    }

    /** Id of the province with this name, or "" if there is none. */
    public String getProvinceCode(String name) {
        return idOf(find(provinces, name, 0));
    }

    /** Id of the city with this name in any province, or "" if there is none. */
    public String getCityCode(String name) {
        // Keeps the match, or null, so the next getAreaCode looks inside this city first.
        city = find(provinces, name, 1);
        return idOf(city);
    }

    /** Id of the district with this name in the city last looked up, else in any city, or "". */
    public String getAreaCode(String name) {
        // Tries the remembered city's districts first, then a depth-2 search over all provinces,
        // which returns the first match in file order.
        Region area = city == null ? null : find(city.children, name, 0);
        return idOf(area != null ? area : find(provinces, name, 2));
    }

    /** The region named name at the given depth (0 province, 1 city, 2 district). */
    private static Region find(List<Region> regions, String name, int depth) {
        // A leaf's null children or an empty name ends that branch with no match.
        if (regions == null || TextUtils.isEmpty(name)) {
            return null;
        }
        for (Region r : regions) {
            // Depth counts the levels still to descend: at 0 names are compared, otherwise each
            // region's children are searched one level lower, in order, and the first hit is
            // returned.
            if (depth == 0) {
                if (name.equals(r.name)) {
                    return r;
                }
            } else {
                Region found = find(r.children, name, depth - 1);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idOf(Region region) {
        return region == null || region.id == null ? "" : region.id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes before the layout
        // is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", 0xFF999999, pad);
        TextView ok = button(context, "确定", 0xFFFF505B, pad);
        bar.addView(cancel);
        // A zero-width spacer with weight 1 pushes the confirm button to the right edge.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        areaPicker = new NumberPicker(context);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, areaPicker}) {
            // Blocking descendant focus keeps the wheels' text fields from taking input, so values
            // change only by scrolling.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        setContentView(root);

        // The province wheel must be filled before updateCities reads its value.
        fill(provincePicker, provinces);
        updateCities();
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCities();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateAreas();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // A transparent background, bottom gravity and full width make the dialog a sheet along
        // the bottom edge.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Context context, String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * A new province makes the district list stale too, so districts are refilled after the
     * cities.
     */
    private void updateCities() {
        fill(cityPicker, children(provinces, provincePicker));
        updateAreas();
    }

    private void updateAreas() {
        // Goes from the provinces through the selected province and city down to that city's
        // districts.
        fill(areaPicker, children(children(provinces, provincePicker), cityPicker));
    }

    /** Children of the region selected in picker, or an empty list. */
    private static List<Region> children(List<Region> regions, NumberPicker picker) {
        int i = picker.getValue();
        // An index past the end happens when a wheel shows the single blank entry of an empty
        // list: value 0 with size 0.
        if (regions == null || i >= regions.size() || regions.get(i).children == null) {
            return new ArrayList<>();
        }
        return regions.get(i).children;
    }

    /** Shows the region names in picker, selecting the first. An empty list shows one blank. */
    private static void fill(NumberPicker picker, List<Region> regions) {
        // At least one entry: for an empty list the maximum would otherwise be -1, below the
        // minimum of 0, so one blank is shown instead.
        String[] names = new String[Math.max(1, regions.size())];
        names[0] = "";
        for (int i = 0; i < regions.size(); i++) {
            names[i] = regions.get(i).name;
        }
        // The old names must go before the range shrinks below their count.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Resetting to the first entry means the chained wheels below also start at their tops.
        picker.setValue(0);
    }

    /**
     * Null for the blank entry of an empty list, which nameOf and idOf turn into empty strings.
     */
    private static Region selected(List<Region> regions, NumberPicker picker) {
        int i = picker.getValue();
        return regions != null && i < regions.size() ? regions.get(i) : null;
    }

    /**
     * Reads the wheels from province down. The listener is called only when it is set and a
     * province exists, but the dialog closes either way.
     */
    private void confirm() {
        Region province = selected(provinces, provincePicker);
        List<Region> cities = children(provinces, provincePicker);
        Region city = selected(cities, cityPicker);
        Region area = selected(children(cities, cityPicker), areaPicker);
        if (listener != null && province != null) {
            listener.onClick(nameOf(province), nameOf(city), nameOf(area),
                    idOf(province), idOf(city), idOf(area));
        }
        dismiss();
    }

    /**
     * Returns an empty string for a missing region or name, so the listener never receives null.
     */
    private static String nameOf(Region region) {
        return region == null || region.name == null ? "" : region.name;
    }
}
