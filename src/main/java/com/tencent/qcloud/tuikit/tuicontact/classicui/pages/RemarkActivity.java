/*
 * Edits a remark of at most nine characters with no whitespace and returns it to the caller. The
 * starting text comes from the "name" extra, and the filters are installed before it is set, so it
 * is stripped and cut the same way as typed text. Saving trims the text and finishes with result
 * code 200 and the extra "KEY_RESULT". Leaving with non-empty text first asks for confirmation
 * through SendPeoplePopManagerTui. A text watcher shows the clear button only while the field
 * holds text.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.pop.SendPeoplePopManagerTui;
import com.tencent.qcloud.tuikit.tuicontact.util.KeyboardUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RemarkActivity extends BaseLightActivity {

    private ImageView back, clear;
    private TextView remarks, sub;
    private EditText etInput;

    private LinearLayout focus;

    private static final Pattern SPACE_LINE_PATTERN = Pattern.compile("[\\s\\n\\r]");
    private static final Pattern ILLEGAL_CHAR_PATTERN = Pattern.compile("[^\\u4e00-\\u9fa5a-zA-Z0-9]");
    private static final Pattern VALID_FULL_PATTERN = Pattern.compile("^[^\\\\s\\\\n\\\\r]");

    private SendPeoplePopManagerTui sendPeoplePopManagerTui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's bar colors;
        // the light flags make the bar icons dark against the white bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white)); // 设置底部虚拟导航栏的背景颜色（可选）
            int flags = getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }

        setContentView(R.layout.reark_activity);

        Intent intent = getIntent();
        String name = intent.getStringExtra("name");

        etInput = findViewById(R.id.editText);
        focus = findViewById(R.id.focus);
        back = findViewById(R.id.back);
        remarks = findViewById(R.id.remarks);
        sub = findViewById(R.id.sub);
        clear = findViewById(R.id.clear);

        // 设置输入过滤器
        setupInputFilter();

        // Sets the starting state of the clear button; after that the watcher below keeps it in
        // step with the text.
        if (name == null || name.equals("")){
            clear.setVisibility(View.GONE);
        }else {
            clear.setVisibility(View.VISIBLE);
        }
        // The text passes through the filters installed above, so a name with spaces or longer
        // than nine characters is shortened here; a null name leaves the field empty.
        etInput.setText(name);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text leaves at once. Otherwise a confirmation popup opens, and the field
                // loses focus and hides the keyboard.
                if (etInput.getText().toString().equals("")){
                    finish();
                }else {
                    sendPeoplePopManagerTui = new SendPeoplePopManagerTui(RemarkActivity.this);
                    sendPeoplePopManagerTui.setOnCallBack(new SendPeoplePopManagerTui.OnCallBack() {
                        @Override
                        public void onDismiss() {
                            // Cancel keeps the user editing: the popup closes and the keyboard
                            // comes back for etInput.
                            sendPeoplePopManagerTui.dismiss();
                            KeyboardUtil.showKeyboard(RemarkActivity.this,etInput);
                        }

                        @Override
                        public void onSend(int id) {
                            // Confirm discards the edit: the activity finishes without setResult
                            // being called in this branch.
                            sendPeoplePopManagerTui.dismiss();
                            finish();
                        }
                    });
                    sendPeoplePopManagerTui.showPopupWindow();
                    etInput.clearFocus();
                    KeyboardUtil.hideKeyboard(RemarkActivity.this,etInput);
                }
            }
        });
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filters already remove whitespace, so trim only affects other control
                // characters; an empty result is still sent with code 200.
                String result = etInput.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("KEY_RESULT", result);
                setResult(200, intent);
                finish();
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which hides the button as well.
                etInput.setText("");
                clear.setVisibility(View.GONE);
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println(s.toString() + "虎丘");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println(s.toString() + "虎丘1");
            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println(s.toString() + "虎丘2");
                // Runs after every change, including the initial setText, so the button is visible
                // exactly while the field is non-empty.
                if (s.toString().equals("")) {
                    clear.setVisibility(View.GONE);
                }else {
                    clear.setVisibility(View.VISIBLE);
                }
            }
        });

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {//获取焦点
                    boolean isEmpty = etInput.getText().toString().equals("");
                }
            }

        });

    }

    /**
     * Filters run in array order: whitespace is removed first, then LengthFilter cuts what remains
     * to nine characters, so "ab c" counts as three.
     */
    private void setupInputFilter() {
        InputFilter[] filters = new InputFilter[] {
                // 过滤空格、换行符和回车
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end,
                                               Spanned dest, int dstart, int dend) {
                        // A null source inserts nothing. Otherwise every whitespace character is
                        // removed, including newlines from paste or Enter, and other characters
                        // stay.
                        if (source == null) return "";

                        // 替换所有空白字符
                        return SPACE_LINE_PATTERN.matcher(source).replaceAll("");
                    }
                },
                // 限制输入长度
                new InputFilter.LengthFilter(9) // 最大长度9
        };
        etInput.setFilters(filters);
    }

    /**
     * Returns false for null or empty input before matching the whole string against
     * VALID_FULL_PATTERN.
     */
    private boolean isInputValid(String input) {
        if (TextUtils.isEmpty(input)) return false;

        Matcher matcher = VALID_FULL_PATTERN.matcher(input);
        return matcher.matches();
    }
}
