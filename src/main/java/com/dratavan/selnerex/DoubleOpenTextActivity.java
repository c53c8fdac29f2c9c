/*
 * Makes sure a text file exists in the public Documents folder on external storage, shows its
 * contents in an edit box, and writes the box's text back to that file when the OK view is tapped.
 */
package com.dratavan.selnerex;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_library.utils.FileUtils;

import java.io.File;

public class DoubleOpenTextActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dir = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOCUMENTS;
        File file = new File(dir + "/allo.txt");
        // The folder is created before the file because createNewFile cannot create missing parent
        // folders; any exception here is only printed, so the layout still loads.
        try {
            if(!new File(dir).exists()){
                new File(dir).mkdirs();
            }
            if(!file.exists()){
                file.createNewFile();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_double_open_test);

        final EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap passes the box's entire current text to FileUtils.writeText.
                FileUtils.writeText(file, etContent.getText().toString());
            }
        });
        // The box is filled from the file only after the listener is attached.
        etContent.setText(FileUtils.readText(file));
    }
}
