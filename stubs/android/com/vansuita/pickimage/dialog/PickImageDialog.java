// Stand-in for PickImage (PickImageDialog), written for this project; not the vendor's code.
package com.vansuita.pickimage.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.IOException;
import java.io.InputStream;

/**
 * A headless fragment that lets the user pick an image through the system picker and hands the
 * decoded bitmap (or the error) to the activity's IPickResult. A cancelled pick hands nothing.
 */
public class PickImageDialog extends Fragment {
    private static final int REQUEST_PICK = 1;
    private static final String TAG = "PickImageDialog";

    public static PickImageDialog build(PickSetup setup) {
        return new PickImageDialog();
    }

    public PickImageDialog show(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().add(this, TAG).commitAllowingStateLoss();
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK)
            return;
        if (resultCode == Activity.RESULT_OK && getActivity() instanceof IPickResult)
            ((IPickResult) getActivity()).onPickResult(decode(data));
        if (isAdded())
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    private PickResult decode(Intent data) {
        InputStream in = null;
        try {
            if (data == null || data.getData() == null)
                throw new IOException("No image was returned");
            in = getActivity().getContentResolver().openInputStream(data.getData());
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null)
                throw new IOException("The image could not be read");
            return new PickResult(bitmap, null);
        } catch (Exception e) {
            return new PickResult(null, e);
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException ignored) {
                }
        }
    }
}
