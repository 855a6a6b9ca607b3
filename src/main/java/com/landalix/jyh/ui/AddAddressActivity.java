/*
 * Collects a postal address from five text fields and, on save, writes them into the process-wide
 * StringCache map before closing the screen.
 */
package com.landalix.jyh.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.landalix.jyh.R;
import com.landalix.jyh.auth.StringCache;

import java.util.HashMap;

/**
 * Address form opened from OilCardReceiveActivity. Saving stores the five values in
 * StringCache.cache and closes the screen, so the caller shows them in its onResume.
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound once in onCreate, before the save button gets its listener, so none of them is null by
     * the time a save can run.
     */
    private EditText nameInput;
    private EditText phoneInput;
    private EditText areaInput;
    private EditText addressInput;
    private EditText postcodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        nameInput = findViewById(R.id.et_name);
        phoneInput = findViewById(R.id.et_phone);
        areaInput = findViewById(R.id.et_area);
        addressInput = findViewById(R.id.et_address);
        postcodeInput = findViewById(R.id.et_postcode);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            saveAddress();
            // Runs after the save so the map is already filled when the previous screen resumes;
            // leaving with Back instead leaves the map unchanged.
            finish();
        }
    }

    /**
     * Always stores all five keys (empty text when a field is left blank), because
     * OilCardReceiveActivity reads them without null checks once the map is non-empty.
     */
    private void saveAddress() {
        // This is the shared map itself, not a copy: put replaces any earlier value under the same
        // key, so a second save overwrites the first address.
        HashMap<String, String> map = StringCache.cache;
        map.put("name", textOf(nameInput));
        map.put("phone", textOf(phoneInput));
        map.put("area", textOf(areaInput));
        map.put("address", textOf(addressInput));
        map.put("postcode", textOf(postcodeInput));
    }

    /**
     * Trims leading and trailing whitespace, so a field holding only spaces is stored as empty
     * text.
     */
    private static String textOf(EditText input) {
        return input.getText().toString().trim();
    }
}
