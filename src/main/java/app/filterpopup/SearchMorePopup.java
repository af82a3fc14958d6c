/*
 * Shows a drop-down panel of up to three side-by-side lists in which picking an item fills the
 * next list with that item's children. The constructor inflates the layout, then initViews builds
 * the three adapters and their selection handlers, then bindListeners wires the buttons; that
 * order matters because bindListeners uses views found by initViews. Selection state lives in
 * selectedBean, selectedChild, selectedGrandChild, firstIndex and secondIndex. The builder's
 * secondList and thirdList are rewritten as the user moves between levels. Each leaf pick is
 * reported at once through FilterListener, and the confirm button reports the final pair through
 * ConfirmListener.
 */
package app.filterpopup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.view.popsearchmore.SearchMoreTimeOrderAdapter;
import com.garrivel.smartmaintenance.view.popsearchmore.SecondLevelAdapter;
import com.garrivel.smartmaintenance.view.popsearchmore.ThirdLevelAdapter;

import app.constant.Keys;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索条件更多
 */
public class SearchMorePopup {
    /**
     * Kept for the whole popup's life because the handlers read the builder's lists, listeners and
     * activity long after construction.
     */
    private Builder builder;
    private PopupWindow popupWindow;
    private View contentView;
    private RecyclerView rvFilter;
    private RecyclerView rvSecond;
    private RecyclerView rvThird;
    private TextView confirmButton;
    private TextView resetButton;
    private View emptyView;
    private LinearLayout topLayout;
    private ConfirmListener confirmListener;
    private OnClickListener resetListener;
    private OnClickListener emptyListener;
    private SearchMoreTimeOrderAdapter timeOrderAdapter;
    private SecondLevelAdapter secondAdapter;
    private ThirdLevelAdapter thirdAdapter;
    /**
     * Current single choice at each level; each is null when nothing is picked there or the last
     * click toggled the item off.
     */
    private CodeMasterDetailBean selectedBean;
    private CodeMasterDetailBean.Children selectedChild;
    private CodeMasterDetailBean.Children selectedGrandChild;
    /**
     * Positions last clicked in the first and second lists, so a third-level pick can report the
     * full path of indexes.
     */
    private int firstIndex;
    private int secondIndex;

    public SearchMorePopup(Builder builder){
        this.builder=builder;

        contentView = View.inflate(builder.activity, R.layout.pop_search_more, null);
        // Width fills the screen and height wraps the content, so the panel's height follows how
        // many rows the lists need.
        popupWindow = new PopupWindow(contentView,  LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With focus off and touch on, rows and buttons respond without the popup taking window
        // focus. Outside-touch dismissal comes only from the builder flag, which defaults to
        // false.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        //设置点击外部空白区域 消失
        popupWindow.setOutsideTouchable(builder.outsideTouchable);

        initViews(popupWindow.getContentView());
        bindListeners();
    }

    /**
     * 隐藏弹窗
     */
    public void hide() {

        // The panel plays the hide animation first, and the window is dismissed only in
        // onAnimationEnd, so it stays on screen until the animation has run.
        Animation animation = AnimationUtils.loadAnimation(builder.activity, R.anim.pophide);
        topLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                //原动画结束后执行
                if (popupWindow != null) {
                    // Dismissal also fires the OnDismissListener set in bindListeners, which
                    // restores the window alpha.
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });



    }

    /**
     * 显示在v下方
     */
    public void show(View v) {

        if (popupWindow != null) {
            // The popup is anchored directly under v, and the show animation then runs on
            // topLayout.
            popupWindow.showAsDropDown(v);
        }

        Animation animation = AnimationUtils.loadAnimation(builder.activity, R.anim.popshow);
        topLayout.startAnimation(animation);


    }

    /**
     * 弹窗是否显示
     */
    public boolean isShowing() {

        if (popupWindow != null) {
            return popupWindow.isShowing();
        }

        return false;
    }


    /**
     * 设置窗口背景
     */
    public void setWindowAlpha(float alpha) {
        try {
            // Alpha works on the whole activity window, so a value below 1 dims everything behind
            // the popup. Any exception is printed and ignored, leaving the alpha as it was.
            WindowManager.LayoutParams lp =  builder.activity.getWindow().getAttributes();
            lp.alpha = alpha;
            builder.activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews(View contentView) {

        rvFilter = contentView.findViewById(R.id.rv_filter);
        rvSecond = contentView.findViewById(R.id.rv_filter_second);
        rvThird = contentView.findViewById(R.id.rv_filter_third);
        resetButton = contentView.findViewById(R.id.btn_reset);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        emptyView = contentView.findViewById(R.id.view_empty);
        topLayout = contentView.findViewById(R.id.ll_top);

        // Each column scrolls vertically and uses the application context rather than the
        // activity.
        rvFilter.setLayoutManager(
                new LinearLayoutManager(builder.activity.getApplication())
        );
        rvSecond.setLayoutManager(
                new LinearLayoutManager(builder.activity.getApplication())
        );
        rvThird.setLayoutManager(
                new LinearLayoutManager(builder.activity.getApplication())
        );


        // The first-level adapter gets the default value and levelOne, and it is given the other
        // two lists so it can act on them directly.
        timeOrderAdapter = new SearchMoreTimeOrderAdapter(
                builder.firstList, builder.defaultValue, false,builder.levelOne
        );
        timeOrderAdapter.setSiblingRecyclerView(rvSecond, rvThird);
        rvFilter.setAdapter(timeOrderAdapter);

        // A non-empty default value triggers preselection. The popup opens with the second column
        // already filled from the children of the first position the adapter reports as selected.
        if(!TextUtils.isEmpty(builder.defaultValue)){
            try{
                ArrayList<Integer> positions = timeOrderAdapter.getSelectedPositions();

                if(positions.size()>0){
                    // A fresh list replaces the builder's second list here, and the second adapter
                    // below is built from it.
                    builder.secondList = new ArrayList<>();
                    if(builder.firstList.get(positions.get(0)).getChildren()!=null){
                        builder.secondList.addAll(builder.firstList.get(positions.get(0)).getChildren());
                    }
                    if(builder.secondList!=null&&builder.secondList.size()>0){
                        rvSecond.setVisibility(View.VISIBLE);
                        // Weight 2 gives the second column a wider share while only two columns
                        // show. The grey first column then marks it as the parent level.
                        rvSecond.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                        rvFilter.setBackgroundResource(R.color.color_F5F5F5);
                        rvSecond.setBackgroundResource(R.color.white);
                    }
                }

            }catch(Exception e){

            }

        }

        // The second level is built whether or not a default exists. Without preselection it gets
        // the builder's initially empty list.
        secondAdapter = new SecondLevelAdapter(builder.secondList,builder.defaultValue,builder.levelTwo);
        secondAdapter.attachRecyclerView(rvThird);
        secondAdapter.attachSiblingRecyclerViews(rvSecond,rvThird);
        rvSecond.setAdapter(secondAdapter);

        // The second adapter may also report a preselected row, and its children then fill the
        // third column the same way.
        ArrayList<Integer> positions = secondAdapter.getSelectedPositions();
        if(positions.size()>0){
            builder.thirdList = new ArrayList<>();
            if(builder.secondList.get(positions.get(0)).getChildren()!=null){
                builder.thirdList.addAll(builder.secondList.get(positions.get(0)).getChildren());
            }

            if(builder.thirdList!=null&&builder.thirdList.size()>0){
                rvThird.setVisibility(View.VISIBLE);
                // With three columns the second drops to weight 1. Its background steps from grey
                // to lighter grey to white, left to right, to show the depth.
                rvSecond.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                rvFilter.setBackgroundResource(R.color.color_F5F5F5);
                rvSecond.setBackgroundResource(R.color.color_FAFAFA);
                rvThird.setBackgroundResource(R.color.white);
            }
        }

        thirdAdapter = new ThirdLevelAdapter(builder.thirdList,builder.defaultValue);
        rvThird.setAdapter(thirdAdapter);


        timeOrderAdapter.setListener(new SearchMoreTimeOrderAdapter.TimeOrderSelectListener() {
            @Override
            public void onItemSelected(Boolean[] selectedPos, int position, CodeMasterDetailBean bean) {
                // Each first-level click records its position, even when the click deselects, so
                // later second- and third-level reports carry it.
                firstIndex = position;

                selectedBean = null;
                // Every other flag is cleared to force a single choice. For example, flags [true,
                // true, false] with position 1 become [false, true, false] and selectedBean is the
                // clicked bean. If the click toggled it off, all flags are false and selectedBean
                // stays null.
                for(int i=0;i<selectedPos.length;i++){
                    if(i!=position){
                        selectedPos[i]=false;
                    }
                }
                if(selectedPos[position]){
                    selectedBean = bean;

                }
                timeOrderAdapter.setSelected(selectedPos);
                timeOrderAdapter.notifyDataSetChanged();
                List<CodeMasterDetailBean> filterData= new ArrayList<>();
                // An item with children opens the second column instead of reporting a filter. A
                // selected parent returns early without calling the filter listener, because the
                // choice is not a leaf yet.
                if(builder.firstList.get(position).getChildren()!=null
                        && builder.firstList.get(position).getChildren().size()>0)
                {
                    if(selectedBean!=null){
                        rvSecond.setVisibility(View.VISIBLE);
                        rvThird.setVisibility(View.GONE);
                        rvSecond.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                        rvFilter.setBackgroundResource(R.color.color_F5F5F5);
                        rvSecond.setBackgroundResource(R.color.white);
                        //第二层级的数据
                        builder.secondList.clear();
                        builder.secondList.addAll(builder.firstList.get(position).getChildren());
                        secondAdapter.refreshItems(builder.firstList.get(position).getChildren());
                        return;

                    }else{
                        // Deselecting a parent collapses the second column. Control then falls
                        // through and reports an empty filter list.
                        rvSecond.setVisibility(View.GONE);
                        rvSecond.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        rvFilter.setBackgroundResource(R.color.white);
                    }

                }else{
                    rvSecond.setVisibility(View.GONE);
                    rvSecond.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    rvThird.setVisibility(View.GONE);
                    filterData= new ArrayList<>();
                    // A leaf item becomes the filter. The item whose value equals tempAll1Key
                    // stands for every first-level entry, so the whole first list, that item
                    // included, is sent.
                    if(selectedBean!=null){
                        if(Keys.tempAll1Key.equals(selectedBean.getValue())){
                            for(int i=0;i<builder.firstList.size();i++){
                                filterData.add(builder.firstList.get(i));
                            }
                        }else{
                            filterData.add(selectedBean);
                        }

                    }
                }

                // Later levels are reported as 0 here. The filter listener is called without a
                // null check, so it must be set on the builder before any row is clicked.
                builder.filterListener.onFilterChanged(filterData, position, 0,0);



            }
        });

        if(secondAdapter==null){
            return;
        }
        secondAdapter.setListener(new SecondLevelAdapter.SecondLevelSelectListener() {
            @Override
            public void onItemSelected(Boolean[] selectedPos, int position, CodeMasterDetailBean.Children bean) {
                secondIndex = position;
                selectedChild = null;
                // Same single-choice rule as the first level, applied to the second-level flags.
                for(int i=0;i<selectedPos.length;i++){
                    if(i!=position){
                        selectedPos[i]=false;
                    }
                }
                if(selectedPos[position]){
                    selectedChild = bean;
                }
                secondAdapter.setSelected(selectedPos);
                secondAdapter.notifyDataSetChanged();

                List<CodeMasterDetailBean> filterData= new ArrayList<>();
                if(builder.secondList.get(position).getChildren()!=null
                        && builder.secondList.get(position).getChildren().size()>0){
                    // A second-level item with children always shows the third column at this
                    // point, and the nested branch then decides whether it stays.
                    rvThird.setVisibility(View.VISIBLE);
                    if(selectedChild!=null){
                        rvThird.setVisibility(View.VISIBLE);
                        rvSecond.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        rvFilter.setBackgroundResource(R.color.color_F5F5F5);
                        rvSecond.setBackgroundResource(R.color.color_FAFAFA);
                        rvThird.setBackgroundResource(R.color.white);
                        //第三层级的数据
                        builder.thirdList.clear();
                        builder.thirdList.addAll(builder.secondList.get(position).getChildren());
                        // The third column is filled in place, and the first list is redrawn too,
                        // so its highlighted row stays in step. As above, no filter is reported
                        // for a non-leaf choice.
                        thirdAdapter.refreshItems(builder.secondList.get(position).getChildren());

                        timeOrderAdapter.notifyDataSetChanged();
                        return;

                    }else{
                        // Deselecting the parent hides the third column and widens the second back
                        // to weight 2. An empty filter list is then reported.
                        rvThird.setVisibility(View.GONE);
                        rvSecond.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                        rvFilter.setBackgroundResource(R.color.color_F5F5F5);
                        rvSecond.setBackgroundResource(R.color.white);
                    }

                }else{
                    rvThird.setVisibility(View.GONE);

                    rvSecond.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                    filterData= new ArrayList<>();
                    if(selectedChild!=null){

                        // A leaf entry becomes the filter. Each child is copied into a new
                        // CodeMasterDetailBean holding only its value and label, so listeners
                        // receive the same type at every level. The tempAll2Key entry expands to
                        // every second-level entry.
                        if(Keys.tempAll2Key.equals(selectedChild.getValue())){
                            for(int i=0;i<builder.secondList.size();i++){
                                CodeMasterDetailBean cmb = new CodeMasterDetailBean();
                                cmb.setValue(builder.secondList.get(i).getValue());
                                cmb.setLabel(builder.secondList.get(i).getLabel());
                                filterData.add(cmb);
                            }
                        }else{
                            CodeMasterDetailBean cmb = new CodeMasterDetailBean();
                            cmb.setValue(selectedChild.getValue());
                            cmb.setLabel(selectedChild.getLabel());
                            filterData.add(cmb);
                        }
                    }
                }

                // The first-level position comes from firstIndex, recorded by the last first-level
                // click.
                builder.filterListener.onFilterChanged(filterData, firstIndex,position, 0);




            }
        });

        thirdAdapter.setListener(new ThirdLevelAdapter.ThirdLevelSelectListener() {
            @Override
            public void onItemSelected(Boolean[] selectedPos, int position, CodeMasterDetailBean.Children bean) {

                // Third-level items have no children, so every pick here is a leaf and is always
                // reported.
                selectedGrandChild = null;
                for(int i=0;i<selectedPos.length;i++){
                    if(i!=position){
                        selectedPos[i]=false;
                    }
                }
                if(selectedPos[position]){
                    selectedGrandChild = bean;
                }
                thirdAdapter.setSelected(selectedPos);
                thirdAdapter.notifyDataSetChanged();


                List<CodeMasterDetailBean> filterData= new ArrayList<>();
                if(selectedGrandChild!=null){

                    // The tempAll3Key entry expands to all third-level rows. Any other pick sends
                    // one value-and-label copy of the chosen child.
                    if(Keys.tempAll3Key.equals(selectedGrandChild.getValue())){
                        for(int i=0;i<builder.thirdList.size();i++){
                            CodeMasterDetailBean cmb = new CodeMasterDetailBean();
                            cmb.setValue(builder.thirdList.get(i).getValue());
                            cmb.setLabel(builder.thirdList.get(i).getLabel());
                            filterData.add(cmb);
                        }
                    }else{
                        CodeMasterDetailBean cmb = new CodeMasterDetailBean();
                        cmb.setValue(selectedGrandChild.getValue());
                        cmb.setLabel(selectedGrandChild.getLabel());
                        filterData.add(cmb);
                    }
                }

                // The full path is sent: the stored first and second positions plus this row's
                // position.
                builder.filterListener.onFilterChanged(filterData, firstIndex,secondIndex,position);

            }
        });
    }

    /**
     * 绑定监听器
     */
    private void bindListeners(){

        confirmListener = builder.confirmListener;

        FilterListener filterListener = builder.filterListener;

        resetListener = builder.resetListener;

        OnClickListener cancelListener = builder.cancelListener;

        emptyListener = builder.emptyListener;

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // Any dismissal, whether from hide or an outside touch, undims the activity
                // window.
                setWindowAlpha(1);
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The deepest non-null choice is passed with the first-level bean: third level if
                // picked, else second, else null. The popup then hides whether or not a confirm
                // listener exists.
                if(builder.confirmListener!=null){
                    if(selectedGrandChild!=null){
                        confirmListener.onConfirm(selectedBean,selectedGrandChild);
                    }else if(selectedChild!=null){
                        confirmListener.onConfirm(selectedBean,selectedChild);
                    }else{
                        confirmListener.onConfirm(selectedBean,null);
                    }


                }

                hide();
            }
        });

        resetButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reset drops all three choices, empties the second and third adapters and hides
                // their columns. It then notifies the caller and hides, so the popup reopens
                // showing only the first list.
                selectedBean = null;
                selectedChild = null;
                selectedGrandChild = null;
                timeOrderAdapter.clearSelection();
                timeOrderAdapter.notifyDataSetChanged();
                secondAdapter.refreshItems(new ArrayList<CodeMasterDetailBean.Children>());
                thirdAdapter.refreshItems(new ArrayList<CodeMasterDetailBean.Children>());


                rvSecond.setVisibility(View.GONE);
                rvThird.setVisibility(View.GONE);
                if(builder.resetListener!=null){
                    resetListener.onClick(v);
                }


                hide();
            }
        });

        // Clicking the empty area below the lists forwards the click to the caller's listener and
        // then closes the popup.
        emptyView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if(builder.emptyListener!=null){
                    emptyListener.onClick(v);
                }

                hide();
            }
        });
    }

    /**
     * 选择回调
     */
    public interface FilterListener{

        /**
         * selectedValue is empty when the click left nothing selected at that level. Indexes for
         * levels below the one clicked are passed as 0.
         */
        void onFilterChanged(List<CodeMasterDetailBean> selectedValue, int firstIndex, int secondIndex, int thirdIndex);

    }


    /**
     * 确认按钮回调
     */
    public interface ConfirmListener {

        /**
         * selectedFirst is null when no first-level item is chosen. bean is the chosen third-level
         * child, else the second-level child, else null.
         */
        void onConfirm(CodeMasterDetailBean selectedFirst,CodeMasterDetailBean.Children bean);
    }

    public static class Builder{
        private Activity activity;
        private String defaultValue;
        private List<CodeMasterDetailBean> firstList;
        private List<CodeMasterDetailBean.Children> secondList;
        private List<CodeMasterDetailBean.Children> thirdList;
        private int levelOne;
        private int levelTwo;
        private boolean outsideTouchable;

        private ConfirmListener confirmListener;
        private FilterListener filterListener;
        private OnClickListener resetListener;
        private OnClickListener cancelListener;
        private OnClickListener emptyListener;

        /**
         * All three lists start empty and non-null, so adapters get a list even when only the
         * first list is set.
         */
        public Builder(Activity activity) {
            this.firstList = new ArrayList<>();
            this.secondList = new ArrayList<>();
            this.thirdList = new ArrayList<>();
            this.activity = activity;

        }

        /**
         * Only the first two values are stored. levelOne goes to the first adapter and levelTwo to
         * the second, and levelThree is not kept.
         */
        public Builder setLevels(int levelOne, int levelTwo, int levelThree) {
            this.levelOne = levelOne;
            this.levelTwo = levelTwo;
            return this;
        }

        public Builder setEmptyListener(OnClickListener emptyListener) {
            this.emptyListener = emptyListener;
            return this;
        }

        public Builder setCancelListener(OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setFilterListener(FilterListener filterListener) {
            this.filterListener = filterListener;
            return this;
        }

        /**
         * A non-empty value makes initViews preselect rows when the popup is built.
         */
        public Builder setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Builder setFirstList(List<CodeMasterDetailBean> firstList) {
            this.firstList = firstList;
            return this;
        }


        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }


        /**
         * The popup inflates its views and builds its adapters immediately, so every setter must
         * be called before build. The popup then rewrites this builder's second and third lists
         * while it is in use.
         */
        public SearchMorePopup build(){
            return new SearchMorePopup(this);
        }
    }

}
