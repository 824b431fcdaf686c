/*
 * Lets the user pick a location icon, either from the built-in IconOption list or as a photo from
 * the image picker dialog, and returns the choice to the calling activity. Both paths end in
 * setReturn, which packs the result into Intent extras and finishes. A chosen icon goes under
 * "icon" with "isIcon" true, and a photo goes as a bitmap under "img" with "isIcon" false.
 */
package com.welveza.weatherphilippines;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welveza.weatherphilippines.CustomAdapters.lvIconsAdapter;
import com.welveza.weatherphilippines.Helpers.BitmapProcessor;
import com.welveza.weatherphilippines.Helpers.FontManager;
import com.welveza.weatherphilippines.Helpers.IconOption;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickResult;

import java.util.List;

public class ChooseIcon extends AppCompatActivity implements IPickResult
{
    Button btnTakePic;
    ListView lvIcons;
    String label;

    /**
     * The adapter shows this same list, so a click position indexes it directly.
     */
    List<IconOption> Icons;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_icon);

        TextView txtHeader, txtLabel;
        Typeface tf = new FontManager(this).getFont(FontManager.ROBOTO_LIGHT);
        txtHeader = findViewById(R.id.txtHeader);
        txtLabel = findViewById(R.id.txtLabel);

        txtHeader.setTypeface(tf, Typeface.BOLD);
        txtLabel.setTypeface(tf);

        btnTakePic = findViewById(R.id.btnTakePic);

        lvIcons = findViewById(R.id.lvIcons);
        Icons = IconOption.getAllIcons();
        lvIconsAdapter lia = new lvIconsAdapter(this, Icons);
        lvIcons.setAdapter(lia);
        lvIcons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IconOption option = Icons.get(position);
            }
        });

        btnTakePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPhoto();
            }
        });

        lvIcons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Passing a null bitmap means only the icon branch of setReturn runs.
                IconOption chosenIcon = Icons.get(position);
                setReturn(chosenIcon,null);
            }
        });
    }

    /**
     * Callers here pass exactly one non-null argument. Each branch sets RESULT_OK and finishes, so
     * the caller receives one Intent whose isIcon flag says which extra to read.
     */
    public void setReturn(IconOption chosenIcon, Bitmap bmpImg){
        Intent returnIntent = new Intent();
        if(chosenIcon!= null){
            returnIntent.putExtra("isIcon",true);
            returnIntent.putExtra("icon",chosenIcon);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
        if(bmpImg!= null){
            returnIntent.putExtra("isIcon",false);
            returnIntent.putExtra("img",bmpImg);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    private void setPhoto(){
        PickSetup setup = new PickSetup();
        // The dialog reports back through onPickResult, since this activity implements
        // IPickResult.
        PickImageDialog.build(setup).show(this);
    }

    @Override
    public void onPickResult(PickResult pickResult) {
        if (pickResult.getError() == null) {
            // The picked bitmap goes through BitmapProcessor's scaleBitmap, with 200, and then
            // makeSquare before it is returned.
            Bitmap outBitmap = BitmapProcessor.makeSquare(BitmapProcessor.scaleBitmap(pickResult.getBitmap(),200));
            setReturn(null,outBitmap);
        } else {
            // On a picker error the activity stays open and shows the error message, so the user
            // can try again.
            Toast.makeText(this, pickResult.getError().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
