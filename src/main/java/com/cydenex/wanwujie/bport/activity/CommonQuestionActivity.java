/*
 * Shows a fixed, read-only list of frequently asked questions under a titled bar. initView builds
 * a vertical RecyclerView and its adapter, then initData fills four hard-coded title/answer beans
 * and hands them to that adapter. initData depends on mCommonQuestionAdapter already having been
 * created, so initView has to run first or setNewData would be called on a null field.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydenex.wanwujie.bport.R;
import com.cydenex.wanwujie.bport.adapter.CommonQuestionAdapter;
import com.cydenex.wanwujie.bport.bean.CommonQuestionBean;

import function.base.activity.BaseActivity;
import function.utils.navigationbar.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 常见问题
 */
public class CommonQuestionActivity extends BaseActivity {

    /**
     * Set by CommonQuestionActivity_ViewBinding from R.id.recyclerView and set back to null when
     * the binding is unbound.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CommonQuestionAdapter mCommonQuestionAdapter;
    /**
     * Starts empty; initData appends the four entries to it and then passes it to the adapter.
     */
    private List<CommonQuestionBean> mBeanList = new ArrayList<>();

    /**
     * Launches the screen with no extras, since its content does not depend on the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CommonQuestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_question;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("常见问题")
                .builder();
    }

    @Override
    protected void initView() {
        // Vertical and not reversed, so the questions read top to bottom in the order they were
        // added.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mCommonQuestionAdapter = new CommonQuestionAdapter(this);
        recyclerView.setAdapter(mCommonQuestionAdapter);
    }

    @Override
    protected void initData() {
        // Each entry's text goes straight into public fields. The numbering is part of the title
        // strings, so changing the order of the adds below does not renumber the questions.
        CommonQuestionBean commonQuestionBean = new CommonQuestionBean();
        commonQuestionBean.title = "1.每个商家可以创建几个大礼包/商圈？";
        commonQuestionBean.content = "A：每个商家只可以创建1个商圈，可以加入3个不同商圈，每个商圈内商家可以提供1个到店礼包活动进行引流，一共可以创建4个到店礼包活动。";


        CommonQuestionBean commonQuestionBean1 = new CommonQuestionBean();
        commonQuestionBean1.title = "2.每个到店礼包内容/活动需要一样吗？";
        commonQuestionBean1.content = "A：可以。到店礼包活动是为了吸引到更多的用户到店体验消费使用的，商家可以根据不同的商圈创建不同活动/内容的到店礼包活动，以达到更好的宣传效果。";

        CommonQuestionBean commonQuestionBean2 = new CommonQuestionBean();
        commonQuestionBean2.title = "3.应该怎么给我的商圈/礼包起名字呢？";
        commonQuestionBean2.content = "A：商圈的命名一般情况下建议是位置+主要/具有吸引力的活动内容，让用户可以快速、直观的了解商圈的经营位置与经营内容，75%的用户通常会直接搜索位置与消费需求。" +
                "例如：环球港花园吃喝玩乐优购圈礼包的命名一般建议是项目+活动+行为引导词，让用户最直观的知道商户所提供的的活动是什么，促使用户进行下一步了解活动/店铺的动作，例如：哈根达斯冰淇淋免费送一年券";

        CommonQuestionBean commonQuestionBean3 = new CommonQuestionBean();
        commonQuestionBean3.title = "4.到店礼包创建以后活动内容可以改变吗？";
        commonQuestionBean3.content = "A：可以。礼包未与商圈绑定之前可以随时更改，与商圈绑定以后，在初始设置的礼包活动周期结束前是不可以做更改的，活动结束后，原活动自动过期，重新创建新的礼包活动。建议商家合理地设置活动的内容及周期。";

        mBeanList.add(commonQuestionBean);
        mBeanList.add(commonQuestionBean1);
        mBeanList.add(commonQuestionBean2);
        mBeanList.add(commonQuestionBean3);
        // Items appear in the order added: the first bean is at position 0 and the fourth at
        // position 3.
        mCommonQuestionAdapter.setNewData(mBeanList);
    }


}
