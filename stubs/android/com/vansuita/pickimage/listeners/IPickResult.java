// Stand-in for PickImage (IPickResult), written for this project; not the vendor's code.
package com.vansuita.pickimage.listeners;

import com.vansuita.pickimage.bean.PickResult;

/**
 * Implemented by the activity that shows the pick; receives the picked image or the error.
 */
public interface IPickResult {
    void onPickResult(PickResult result);
}
