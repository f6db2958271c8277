package io.dcloud.H58E8B8B4;

import android.app.Application;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.jasonxu.fuju.library.util.Utils;
import com.lzy.imagepicker.ImagePicker;

import io.dcloud.H58E8B8B4.common.AppLifecycleHandler;
import io.dcloud.H58E8B8B4.common.uielements.GlideImageLoader;

/**
 * The application: hands its context to the library's Utils, sets up the chat client, tracks
 * whether a screen is in the foreground, and sets up the image picker for the screens that pick
 * photos.
 */
public class AppApplication extends Application {
    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        EMClient.getInstance().init(this, new EMOptions());
        registerActivityLifecycleCallbacks(new AppLifecycleHandler());
    }

    /**
     * Multi-select picking of at most selectLimit images.
     */
    public static void initImagePicker(boolean isCrop, int selectLimit) {
        initImagePicker(isCrop, true, selectLimit);
    }

    public static void initImagePicker(boolean isCrop, boolean isMultiMode, int selectLimit) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(isCrop);
        imagePicker.setMultiMode(isMultiMode);
        imagePicker.setSelectLimit(selectLimit);
    }
}
