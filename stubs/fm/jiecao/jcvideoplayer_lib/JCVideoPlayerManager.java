// Stands in for the JieCao video player's JCVideoPlayerManager (a modified build): the current player.
package fm.jiecao.jcvideoplayer_lib;

public class JCVideoPlayerManager {
    public static JCVideoPlayer FIRST_FLOOR_JCVD;

    /**
     * Unlike JieCao's, no second-floor player is checked first.
     */
    public static JCVideoPlayer getCurrentJcvd() {
        return FIRST_FLOOR_JCVD;
    }
}
