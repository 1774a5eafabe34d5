package com.pellaria.dualspace.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.pellaria.dualspace.Activity.FileTransfer.FileActivity;
import com.pellaria.dualspace.R;

public class AppFileTansferActivity extends AppCompatActivity {

    public int numbPermissions= 7;
    public String[]permissions = new String[numbPermissions];

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_file_tansfer);
        this.permissions[0] = Manifest.permission.ACCESS_NETWORK_STATE;
        this.permissions[1] = Manifest.permission.ACCESS_WIFI_STATE;
        this.permissions[2] = Manifest.permission.CHANGE_WIFI_STATE;
        this.permissions[3] = Manifest.permission.INTERNET;
        this.permissions[4] = Manifest.permission.READ_EXTERNAL_STORAGE;
        this.permissions[5] = Manifest.permission.CHANGE_NETWORK_STATE;
        this.permissions[6] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The activity only forwards to FileActivity and finishes once all permissions are held.
        if (!checkPermissions()) {
            ActivityCompat.requestPermissions(this, this.permissions, 49);
        } else {
            startActivity(new Intent(this, FileActivity.class));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] requestedPermissions, @NonNull int[] grantResults) {
        // Until every permission is granted the request is asked for again, so denying keeps the
        // prompt returning. A permission denied with "don't ask again" shows no prompt and no
        // rationale, so the screen closes instead of asking in a loop.
        if (requestCode == 49) {
            if (!checkPermissions()) {
                for (int i = 0; i < requestedPermissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, requestedPermissions[i])) {
                        finish();
                        return;
                    }
                }
                ActivityCompat.requestPermissions(this, requestedPermissions, 49);
            } else {
                startActivity(new Intent(this, FileActivity.class));
                finish();
            }
        }
    }

    public boolean checkPermissions() {
        for (int i = 0; i < this.numbPermissions; i++) {
            // A result other than PERMISSION_GRANTED for any entry counts as missing, so all
            // seven must be granted.
            if (ContextCompat.checkSelfPermission(this, this.permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
