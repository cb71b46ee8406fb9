/*
 * Static helpers that build strings by concatenation or with a caller's StringBuilder, plus a few
 * request-building shortcuts over the OkHttpUtils library. The builder helpers mutate the
 * StringBuilder passed in. Where they return a String, it is the builder's entire contents,
 * including anything appended earlier. No state is kept between calls.
 */
package app.utils;

import android.support.v7.widget.RecyclerView;

import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.NewsBean2;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.IOException;

/**
 * Shared string-building and request helpers.
 */
public class StringHelper {

    /**
     * Maps value linearly: it subtracts hi, multiplies by range and adds lo. For example, value 5,
     * hi 2, range 3 and lo 1 give (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleOffset(float value, float hi, float range, float lo) {
        return (value - hi) * range + lo;
    }

    /**
     * Cancels the int tag on the given client, but returns the shared OkHttpUtils instance rather
     * than the client passed in.
     */
    public static OkHttpUtils cancelRequest(int tag, OkHttpUtils client) {
        client.cancelTag(tag);
        return OkHttpUtils.getInstance();
    }

    /**
     * Adds a form field named formKey. Its value is read from the user-info preferences under
     * prefIconName, falling back to defValue when that key is absent.
     */
    public static PostFormBuilder addPrefParam(String prefIconName, String defValue, PostFormBuilder post,
                                               String formKey) {
        return post.addParams(formKey, MyApplication.getUserInfoPrefs().getString(prefIconName, defValue));
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // String concatenation turns a null adapter or layout manager into the text "null" instead
        // of throwing.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * For example, concatLong("id=", 42L) returns "id=42".
     */
    public static String concatLong(String head, long tail) {
        return head + tail;
    }

    public static String joinObject(String left, Object right, String extra) {
        return left + right + extra;
    }

    public static String joinStrings(String a, String b, String tail) {
        return a + b + tail;
    }

    public static String appendIntAndText(StringBuilder sb, int num, String text) {
        sb.append(num);
        sb.append(text);
        return sb.toString();
    }

    public static String appendObjectAndText(StringBuilder sb, Object obj, String text) {
        sb.append(obj);
        sb.append(text);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String first) {
        return new StringBuilder().append(first);
    }

    public static StringBuilder buildPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static void appendHost(NewsBean2 bean, StringBuilder url) {
        url.append(bean.getIndexpic().getHost());
    }

    public static void joinIntUnused(String template, int num) {
        String ignored = template + num;
    }

    public static void joinObjectUnused(String template, Object obj) {
        String ignored = template + obj;
    }

    public static void appendResolved(String resolveMethod, StringBuilder url) {
        url.append(AppUtils.decodeUnicodeEscapes(resolveMethod));
        url.toString();
    }

    /**
     * For example, prefix "a", slash '/' and path "b" append "a/b".
     */
    public static void appendWithChar(StringBuilder sb, String prefix, char slash, String path) {
        sb.append(prefix);
        sb.append(slash);
        sb.append(path);
    }

    /**
     * Logs the builder's full text, so any earlier contents come before prefix. A null exception
     * message is appended as "null".
     */
    public static void reportError(StringBuilder sb, String prefix, IOException e) {
        sb.append(prefix);
        sb.append(e.getMessage());
        Log.um(sb.toString());
    }

    /**
     * Returns a new POST form builder already pointed at url, typed as the common request-builder
     * base.
     */
    public static OkHttpRequestBuilder postUrl(String url) {
        return new PostFormBuilder().url(url);
    }

    public static String joinIntValue(String prefix, int value) {
        return prefix + value;
    }

    public static String joinObjectValue(String prefix, Object value) {
        return prefix + value;
    }

    public static void joinStringUnused(String prefix, String value) {
        String ignored = prefix + value;
    }

    public static String joinPair(String left, String right) {
        return left + right;
    }
}
