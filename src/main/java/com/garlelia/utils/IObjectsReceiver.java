/*
 * Callback interface that receives any number of objects tagged by an int code.
 */
package com.garlelia.utils;

public interface IObjectsReceiver {

    void onObjectsReceived(int whatCall, Object... objects);
}
