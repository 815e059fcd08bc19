/*
 * Portrait recording screen built on CameraActivity. The constructor presets the back camera, 720
 * by 1280 video, a 720 by 720 preview and portrait mode. onCreate inflates the layout, attaches a
 * CameraClickListener to each of five controls, goes full screen and then rewrites the sizes, so
 * the preview becomes 720 by 1280.
 */
package com.elsator.android.views.videoCreator;

import android.os.Bundle;
import android.view.WindowManager;

import com.elsator.android.R;

import camera.CameraFacing;
import recorder.CameraActivity;
import recorder.CameraClickListener;

public class PortrateActivity extends CameraActivity {

    public PortrateActivity(){
        cameraFacing = CameraFacing.BACK;
        videoHeight = 1280;
        videoWidth = 720;
        previewWidth = 720;
        // The square preview holds only until onCreate finishes: code run inside super.onCreate
        // sees 720 by 720, and later code sees 720 by 1280.
        previewHeight = 720;
        isLandscape=false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrate_layout);
        timerText = findViewById(R.id.seconds_txt);
        // Every control shares the CameraClickListener class, so the integer passed with this
        // activity is the only thing telling the controls apart.
        timerText.setOnClickListener(new CameraClickListener(this,0));
        findViewById(R.id.record_button_faded).setOnClickListener(new CameraClickListener(this,1));
        findViewById(R.id.switchCameraBtn).setOnClickListener(new CameraClickListener(this,2));
        findViewById(R.id.btnBack).setOnClickListener(new CameraClickListener(this,3));
        findViewById(R.id.flashCameraBtn).setOnClickListener(new CameraClickListener(this,4));

        // Full screen is set after the content view and listeners are in place.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoHeight = 1280;
        videoWidth = 720;
        previewWidth = 720;
        // These assignments run after super.onCreate, so they replace the constructor's values
        // only for code that runs afterwards.
        previewHeight = 1280;
    }
}
