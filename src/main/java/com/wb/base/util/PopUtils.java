/*
 * Shows a full-width dropdown list of text tags under a CheckBox and reports the tapped tag to an
 * OnTagClickListener. The popup closes on an item tap, on a tap on the layout's R.id.view, or on
 * an outside tap. Every dismissal unchecks the CheckBox.
 */
package com.wb.base.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.base.R;
import com.wb.base.adapter.PopTagAdapter;
import com.wb.base.custom.CustomPopWindow;

import java.util.List;

public class PopUtils {


    public static void showTagPop1(Activity context, CheckBox checkBox, List<String> tagList, String content, OnTagClickListener listener) {
         //创建PopweiWindow布局
            View contentView = LayoutInflater.from(context).inflate(R.layout.pop_tag, null);
            RecyclerView recyclerView = contentView.findViewById(R.id.RecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            PopTagAdapter histroyadapter = new PopTagAdapter(tagList, content);
            recyclerView.setAdapter(histroyadapter);
            histroyadapter.notifyDataSetChanged();

            //创建win
            CustomPopWindow tagPop = new CustomPopWindow.PopupWindowBuilder(context)
                    .setView(contentView)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusable(true)
                    .enableBackgroundDark(false)
                    .setOutsideTouchable(true)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .setOnDissmissListener(() -> {
                        checkBox.setChecked(false);
                    }).create();

            //******************   点击跳转事件 *************************
            histroyadapter.setOnItemClickListener((adapter, view, position) -> {
                if (null != listener) {
                    // The tag text is read back from the adapter's data at the tapped position, so
                    // it is the exact string shown in that row.
                    listener.onTagClick(histroyadapter.getData().get(position),position);
                }
                // The popup closes after the listener returns, and also when listener is null.
                tagPop.dissmiss();
            });
            // A tap on R.id.view in pop_tag closes the popup without calling the listener.
            contentView.findViewById(R.id.view).setOnClickListener(v -> tagPop.dissmiss());
            //show
            tagPop.showAsDropDown(checkBox);
    }

    public interface OnTagClickListener{
        void onTagClick(String text , int position);
    }
}
