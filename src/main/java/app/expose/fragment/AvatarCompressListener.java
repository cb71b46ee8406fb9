/*
 * Luban compression listener for the profile avatar. Success goes to ProfileFragment.uploadAvatar,
 * failure shows a toast asking the user to try the image again, and the start event is ignored.
 */
package app.expose.fragment;

import android.widget.Toast;

import top.zibin.luban.OnCompressListener;

import java.io.File;

/**
 * Hands the compressed avatar on to ProfileFragment.uploadAvatar.
 */
public class AvatarCompressListener implements OnCompressListener {
    private final ProfileFragment fragment;

    public AvatarCompressListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        // The static helper receives both the fragment and the compressed file, so the upload
        // sends the compressed copy, not the picked original.
        ProfileFragment.uploadAvatar(fragment, file);
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(fragment.getActivity(), "图片读取异常,请重试", Toast.LENGTH_SHORT).show();
    }
}
