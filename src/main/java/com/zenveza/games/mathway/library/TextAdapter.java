/*
 * Supplies a GridView with one centred TextView per char and picks its colours from kind and the
 * two flags. Each getView call builds a fresh view and ignores convertView, so no view is reused
 * between cells. The flags are only set by the constructor, so the colours change only when a new
 * adapter is created.
 */
package com.zenveza.games.mathway.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenveza.games.mathway.R;

/**
 * One cell per char. Kind "ans" draws the answer slots: blank or filled while the expression is
 * incomplete, then right or wrong once it is complete. Kind "apha" draws the operator buttons.
 */
public class TextAdapter extends BaseAdapter {

    Context context;
    char[] chars;
    String kind;
    boolean isCompleted;
    boolean isAnsRight;

    public TextAdapter(Context context, char[] chars, String kind, boolean isCompleted, boolean isAnsRight) {
        this.context = context;
        this.chars = chars;
        this.kind = kind;
        this.isCompleted = isCompleted;
        this.isAnsRight = isAnsRight;
    }

    @Override
    public int getCount() {
        return chars.length;
    }

    @Override
    public Object getItem(int position) {
        return chars[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = new TextView(context);
        cell.setText(String.valueOf(chars[position]));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(28);
        // This converts 48 dp to pixels, so a cell keeps the same physical height at every
        // density; for example, an ldpi density of 0.75 gives 36 px.
        cell.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));

        // These are the defaults for an answer slot of an incomplete expression; any kind other
        // than "apha" is drawn as an answer slot.
        int background = R.color.slot_blank;
        int text = R.color.text_dark;
        if (kind.equals("apha")) {
            background = R.color.operator;
            text = R.color.text_light;
        } else if (isCompleted) {
            background = isAnsRight ? R.color.slot_right : R.color.slot_wrong;
            text = R.color.text_light;
        }
        cell.setBackgroundResource(background);
        cell.setTextColor(context.getResources().getColor(text));
        return cell;
    }
}
