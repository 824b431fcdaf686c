// Stand-in for PickImage (PickSetup), written for this project; not the vendor's code.
package com.vansuita.pickimage.bundle;

/**
 * Options for the image pick; the project uses the defaults only.
 */
public class PickSetup {
}
