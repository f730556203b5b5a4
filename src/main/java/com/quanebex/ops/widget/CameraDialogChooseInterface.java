/*
 * Callback interface that receives the int position of an option chosen in a camera-related
 * dialog.
 */
package com.quanebex.ops.widget;

/**
 * 照相时-对话框的选择事件监听接口
 */
public interface CameraDialogChooseInterface {
    public void onCameraChoose(int position);
}
