// Stands in for Picasso 2.5.2's Callback: onSuccess(), a() = onError.
package e.d.a;

public interface l {
    void onSuccess();

    void a();
}
