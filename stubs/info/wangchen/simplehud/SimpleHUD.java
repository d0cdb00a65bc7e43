// Stand-in for SimpleHUD (info.wangchen.simplehud, not served by Maven Central): the app only ever
// closes the HUD and never shows one, so there is never a HUD to close.
package info.wangchen.simplehud;

public class SimpleHUD {

    public static void dismiss() {
    }
}
