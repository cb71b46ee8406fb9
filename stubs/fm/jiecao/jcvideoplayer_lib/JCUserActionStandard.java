// Stands in for the JieCao video player's JCUserActionStandard (a modified build): the actions of
// the standard player, with 103 for its back button.
package fm.jiecao.jcvideoplayer_lib;

public interface JCUserActionStandard extends JCUserAction {
    int ON_CLICK_BACK = 103;
}
