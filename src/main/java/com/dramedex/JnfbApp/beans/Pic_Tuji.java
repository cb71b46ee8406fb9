/*
 * Keeps one Pic_IMG together with the two ids that PIC_TUJI stores; the ids have only setters,
 * which take primitive longs, so a key once set is never null.
 */
package com.dramedex.JnfbApp.beans;

/**
 * A picture of a gallery (Gson). Stored in PIC_TUJI; its Pic_IMG row has the same id.
 */
public class Pic_Tuji {
    private Long id_html_pic_t_nojson;
    private long id_html_nojson;
    private Pic_IMG pic;

    public void setId_html_nojson(long id_html_nojson) {
        this.id_html_nojson = id_html_nojson;
    }

    public void setId_html_pic_t_nojson(long id_html_pic_t_nojson) {
        this.id_html_pic_t_nojson = id_html_pic_t_nojson;
    }

    public Pic_IMG getPic() {
        return pic;
    }

    /**
     * The same picture as getPic().
     */
    public Pic_IMG getPic1() {
        return pic;
    }
}
