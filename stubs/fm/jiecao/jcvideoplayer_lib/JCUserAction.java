// Stands in for the JieCao video player's JCUserAction (a modified build; the player is not rebuilt):
// the listener that the player reports user actions to.
package fm.jiecao.jcvideoplayer_lib;

public interface JCUserAction {
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;

    void onEvent(int type, String url, int screen, Object... objects);
}
