package com.welveza.weatherphilippines.CustomAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.welveza.weatherphilippines.Helpers.FontManager;
import com.welveza.weatherphilippines.Objects.FAQSet;
import com.welveza.weatherphilippines.R;

import java.util.List;

/**
 * Each group is one question; its single child is the answer.
 */
public class FAQSExpandableListAdapter extends BaseExpandableListAdapter {

    Context context;
    List<FAQSet> faqs;

    public FAQSExpandableListAdapter(Context context, List<FAQSet> faqs) {
        this.context = context;
        this.faqs = faqs;
    }

    @Override
    public int getGroupCount() {
        return faqs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public FAQSet getGroup(int groupPosition) {
        return faqs.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return faqs.get(groupPosition).getAnswer();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // The typeface is set only when a row is first inflated; recycled rows keep it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.faq_group, parent, false);
            ((TextView) convertView.findViewById(R.id.txtQuestion))
                    .setTypeface(FontManager.getFont(context, FontManager.ROBOTO_MEDIUM));
        }
        TextView txtQuestion = convertView.findViewById(R.id.txtQuestion);
        txtQuestion.setText(getGroup(groupPosition).getQuestion());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.faq_item, parent, false);
            ((TextView) convertView.findViewById(R.id.txtAnswer))
                    .setTypeface(FontManager.getFont(context, FontManager.ROBOTO_LIGHT));
        }
        TextView txtAnswer = convertView.findViewById(R.id.txtAnswer);
        txtAnswer.setText(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
