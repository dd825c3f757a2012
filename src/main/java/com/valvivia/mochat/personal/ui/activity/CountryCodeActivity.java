/*
 * Lists the entries of a string array resource, and a tap returns the last space-separated token
 * of the tapped entry as the result, then closes the screen.
 */
package com.valvivia.mochat.personal.ui.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valvivia.mochat.R;
import com.valvivia.mochat.common.base.MichatBaseActivity;

/**
 * Picks the calling code of a country or region ("+86"), which goes back to the opener as the
 * "code" extra.
 */
public class CountryCodeActivity extends MichatBaseActivity {
    public ListView lvCountry;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_country_code;
    }

    @Override
    public void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("选择国家和地区", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        String[] countries = getResources().getStringArray(R.array.country_codes);
        lvCountry.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countries));
        lvCountry.setOnItemClickListener((parent, view, position, id) -> {
            String country = countries[position];
            // Takes the text after the last space, so an entry "Name +1" returns "+1"; an entry
            // with no space gives lastIndexOf -1, and the whole entry comes back.
            setResult(RESULT_OK, new Intent().putExtra("code", country.substring(country.lastIndexOf(' ') + 1)));
            finish();
        });
    }
}
