/*
 * Runs a contact search screen: each edit of the filtered search box sends the current text to
 * SelectPaintPresenter as a keyword, and the presenter answers through setNameList. That callback
 * builds each contact's display name, highlights the keyword in it, shows the result count, and
 * fills SelectPaintAdapter or shows an empty-state view. The field name is shared between the text
 * watcher and setNameList, so the text in the box when the answer arrives decides what is shown.
 * Tapping a row passes that contact to ImLogin.isImlogins, and the back icon closes the screen.
 */
package com.org.weiyilewen.module.select;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.ImLogin;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.views.CustomEditText;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectPaintActivity extends BaseActivity implements SelectPaintContract.IView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_left)             //标题左上
    TextView tv_title_left;              //标题左上
    @BindView(R.id.et_search)
    CustomEditText et_search;
    @BindView(R.id.re_Department)                    //科室列表
    RecyclerView reDepartment;             //科室列
    @BindView(R.id.number_people)
    TextView number_people;

    private List<SelectPaintBean.DataDTO.ContactsDTO> selectPaintBeans=new ArrayList<>();

    private SelectPaintAdapter selectPaintAdapter;

    private SelectPaintPresenter selectPaintPresenter;
    /**
     * Latest text from the search box; it starts empty, so setNameList keeps the list cleared
     * until something is typed.
     */
    private String name ="";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_paint;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).autoDarkModeEnable(true).init();
        tv_title.setText("");
        tv_title_left.setText("搜索");
        tv_title_left.setTextSize(17);
        tv_title_left.setVisibility(View.VISIBLE);
        // The filter is added before any typing, so the keyword sent to the server only holds
        // Chinese characters, letters and digits.
        setChineseLetterNumberFilter(et_search);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 科室列表
        selectPaintAdapter =new SelectPaintAdapter(selectPaintBeans);
        reDepartment.setLayoutManager(new LinearLayoutManager(this));
        reDepartment.setAdapter(selectPaintAdapter);

        // Created before the text watcher is attached, because the watcher calls it on the first
        // edit.
        selectPaintPresenter =new SelectPaintPresenter(this);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Clearing the box still sends a request with an empty keyword; setNameList then
                // empties the list because name is empty.
                if(s.toString().equals("")){
                    System.out.println(s.toString()+"建瓯去户撒结局");
                    name ="";
                    selectPaintPresenter.getNameList(name);

                }else {
                    name =s.toString();
                    selectPaintPresenter.getNameList(name);
                }
            }
        });

        selectPaintAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Contacts with an empty collaboration type are passed to ImLogin with 10, all
                // others with 0.
                if(selectPaintAdapter.getData().get(position).getCollabType().equals("")){
                    ImLogin.isImlogins(selectPaintAdapter.getData().get(position),SelectPaintActivity.this,10);
                }else {
                    ImLogin.isImlogins(selectPaintAdapter.getData().get(position),SelectPaintActivity.this,0);
                }
            }
        });
    }

    @OnClick({ R.id.iv_back})
    public void onClick(View view) {

        // Returns without acting when AntiShake.check reports true for this view id.
        if (AntiShake.check(view.getId())) {
            return;
        }

        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Colours the first occurrence of keyword, found in userInput, and applies that index to text,
     * so both must share offsets, as they do in setNameList. Example: text and userInput
     * "Lee(Wang)", keyword "Wa": indexOf gives 4, so characters 4 to 6 turn blue. A blank keyword,
     * or one that is not found, returns the text unstyled.
     */
    private SpannableString highlightFirstMatch(String text, String userInput, String keyword) {
        SpannableString spannableString = new SpannableString(text);
        if (TextUtils.isEmpty(keyword) || keyword.trim().isEmpty()) {
            // 如果搜索字符串为空，直接返回原始字符串
            return spannableString;
        }
        int index = userInput.indexOf(keyword);
        System.out.println(index+"获取下标"+text);
        if (index != -1) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getColor(R.color.blue_296afc)); // 设置高亮颜色
            System.out.println("无法获取文本长度"+keyword.length()+"-----"+index+"----"+text);

            spannableString.setSpan(foregroundColorSpan, index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 高亮处理

        }
        return spannableString;
    }


    /**
     * Appends a filter after the field's existing filters instead of replacing them. Each inserted
     * chunk loses every character outside U+4E00–U+9FA5, a–z, A–Z and 0–9, so pasting "a-b c"
     * inserts "abc".
     */
    public static   void setChineseLetterNumberFilter(CustomEditText editText) {
        Pattern chineseLetterNumberPattern=        Pattern.compile("[^\\u4E00-\\u9FA5a-zA-Z0-9]");
        // 过滤特殊字符
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 删除中文汉字、字母和数字以外的字符
                Matcher matcher = chineseLetterNumberPattern.matcher(source);
                return matcher.replaceAll("");
            }
        };
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
        filters[oldFilters.length] = filter;
        editText.setFilters(filters);
    }



    @Override
    public void setNameList(SelectPaintBean selectPaintBeans) {

        if(selectPaintBeans!=null){
            if(selectPaintBeans.getData().getContacts().size()>0){
                // The label shows the server's contact count when one is present; otherwise it is
                // blanked.
                if(selectPaintBeans.getData().getContactCount()!=null){
                    number_people.setText("共"+selectPaintBeans.getData().getContactCount()+"人");
                }else {
                    number_people.setText("");
                }
                for(SelectPaintBean.DataDTO.ContactsDTO contactsDTO:selectPaintBeans.getData().getContacts()){
                    // An empty remark gives the real name alone, and a non-empty remark gives
                    // "remark(realName)", e.g. "Lee(Wang)". A null remark leaves the name empty.
                    String displayName="";
                    if(contactsDTO.getRemark()!=null&&contactsDTO.getRemark().equals("")){
                        displayName=contactsDTO.getRealName();
                    }else if(contactsDTO.getRemark()!=null&&!contactsDTO.getRemark().equals("")){
                        displayName=(contactsDTO.getRemark()+"("+contactsDTO.getRealName()+")");
                    }
                    // Stored on the contact, where SelectPaintAdapter reads it as the row's name
                    // text.
                    contactsDTO.setNames(highlightFirstMatch(displayName,displayName, name));
                }
                // With an empty keyword the results are discarded and the count is cleared, even
                // if the server returned contacts.
                if(name.equals("")){
                    selectPaintAdapter.setList(null);
                    number_people.setText("");
                }else {
                    selectPaintAdapter.setList(selectPaintBeans.getData().getContacts());
                }
            }else {
                number_people.setText("");
                selectPaintAdapter.setList(null);
                // The empty view shows no text for an empty keyword and "未搜索到数据" otherwise.
                if (name.equals("")) {
                    EmptyListUtils.setAdapterEmptyList(selectPaintAdapter, "", 13); //未搜索到数据
                } else {
                    EmptyListUtils.setAdapterEmptyList(selectPaintAdapter, "未搜索到数据", 13); //未搜索到数据
                }
            }
        }

    }
}
