/*
 * Fetches an article, a tuji and a video page over HTTP from the test server, parses each with the
 * app's Gson and stores it through DaoUtils, then reads the rows back from html.db and checks that
 * clearAll leaves the checked tables empty. TestServer.start and the reset of DaoUtils.daoUtils
 * both come before any save, so every save goes to this test's database. The read-back uses a
 * session without identity scope, so each load and count goes to the database rather than to
 * objects cached by the session that saved them.
 */
package com.dramedex.JnfbApp.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dramedex.JnfbApp.TestServer;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.DaoSession;
import com.dramedex.JnfbApp.beans.HtmlBeanArticle;
import com.dramedex.JnfbApp.beans.HtmlBeanTuji;
import com.dramedex.JnfbApp.beans.HtmlBeanVideo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class DaoUtilsTest {
    /**
     * Common prefix of the picture URLs that the stored picture rows must print.
     */
    private static final String PIC = "http://img01.example/material/news/img/2024/06/";

    /**
     * Runs a blocking GET on the calling thread with the client held by OkHttpUtils, whose
     * getInstance gives null until initClient has run, and maps the whole response body onto the
     * given class.
     */
    private static <T> T page(String path, Class<T> type) throws Exception {
        Request request = new Request.Builder().url("http://api.portal.example/gov/" + path).build();
        String json = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute().body().string();
        return MyApplication.getGson().fromJson(json, type);
    }

    @Test
    public void savesPagesIntoHtmlDbAndClearAllEmptiesIt() throws Exception {
        TestServer.start();
        // The singleton outlives each test's application: open html.db of this one.
        DaoUtils.daoUtils = null;

        DaoUtils.saveHtmlArticle(page("article?id=101", HtmlBeanArticle.class));
        DaoUtils.saveHtmlTuji(page("tuji?id=103", HtmlBeanTuji.class));
        DaoUtils.saveHtmlVideo(page("video?id=102", HtmlBeanVideo.class));

        // A session without identity scope reads the rows back from html.db.
        DaoSession stored = DaoUtils.getSingleTon().mDaoMaster.newSession(IdentityScopeType.None);
        // Picture rows are found by primary key and compared through their toString with PIC plus
        // a file name.
        assertEquals(PIC + "101a.jpg", stored.getPic_IMGDao().load(101000L).toString());
        assertEquals(PIC + "101v.jpg", stored.getPic_IMGDao().load(101200L).toString());
        assertEquals(PIC + "103c.jpg", stored.getPic_IMGDao().load(103602L).toString());
        assertEquals(PIC + "102.jpg", stored.getPic_IMGDao().load(102400L).toString());
        assertEquals(1718000000L, stored.getHtmlBeanArticleDao().load(101L).getPublish_time_stamp());
        assertEquals(3, stored.getPic_TujiDao().count());
        assertNotNull(stored.getContentVideoDao().load(102L));

        // The stored session was opened before clearAll and keeps no identity scope, so these
        // counts read the tables as clearAll left them.
        DaoUtils.getSingleTon().clearAll();
        assertEquals(0, stored.getPic_IMGDao().count() + stored.getHtmlBeanArticleDao().count()
                + stored.getPic_TujiDao().count() + stored.getHtmlBeanVideoDao().count());
    }
}
