/*
 * A singleton that builds the app's dialogs: a single-line text input, a plate number, room and
 * phone form with a dial button, a reply-rule editor holding an editable list of trigger texts, a
 * confirm dialog and a bottom menu. Results go back to the caller through the small callback
 * interfaces declared at the end. The text input, form, confirm and menu builders share mDialog,
 * and each first dismisses whatever dialog that field holds if it is showing. The rule editor
 * keeps its own mDialogReply and mRuleList. Its add and edit actions hide it, open edit() as an
 * overlay dialog, and show it again from edit()'s callback.
 */
package com.brimevio.main.lpr.yuchuang.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brimevio.main.lpr.R;
import com.brimevio.main.lpr.yuchuang.Base.MyApp;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBean;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.HistoryBean;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.HistoryBeanSqlUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * 编辑框弹出窗口通用类
 */
public class EditDialogUtil {
    /**
     * Created eagerly, so all dialog state below lives on this one object; opening one
     * mDialog-based dialog replaces the previous one in that field.
     */
    private static final EditDialogUtil ourInstance = new EditDialogUtil();
    /**
     * Current dialog from edit, blackCarDialog, sureDialog or buttomMenuDialog. The click
     * listeners read this field when they fire, so they act on whatever dialog it holds at that
     * moment.
     */
    private Dialog mDialog;
    /**
     * Kept apart from mDialog because the rule editor opens edit(), which reassigns mDialog. This
     * field keeps the rule dialog so its callbacks can show it again.
     */
    private Dialog mDialogReply;
    /**
     * The list the rule editor and RelyAdapter work on. When the caller passes a list, this is
     * that same object, so adds, edits and removes change the caller's list in place, and that
     * list is handed back to EditMethodReply.
     */
    private List<String> mRuleList;
    /**
     * Replaced on each editReply call. Callbacks created in editReply read this field when they
     * run.
     */
    private RelyAdapter mRelyAdapter;
    private String mImgPathSave;
    private Intent mIntent;
    public static String mBeanID;

    /**
     * Returns the shared instance; there is no other way to get one because the constructor is
     * private.
     */
    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    /**
     * Text input dialog. isSys picks the overlay factory and overlay window type so it can show
     * from an application context. Sure reports the text only when it is non-empty; an empty entry
     * gives a warning toast and no callback. Cancel always reports "" to editMethod.
     */
    public void edit(final Context context, int inputType, String title, String detail, String hint, String text, final EditMethod editMethod, boolean isSys) {
        try {
            // Keeps at most one of these dialogs alive in mDialog before a new one is built into
            // it.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (isSys) {
                mDialog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_edit_layout);
            } else {
                mDialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_edit_layout);
            }
            // The lookups assume dialog_edit_layout has these ids. Any exception in setup lands in
            // the catch below, which only prints it.
            final EditText editText = mDialog.findViewById(R.id.editText);
            editText.setInputType(inputType);
            final TextView tvTitle = mDialog.findViewById(R.id.tv_title);
            final TextView tvDetail = mDialog.findViewById(R.id.tv_detail);
            final TextView tvSure = mDialog.findViewById(R.id.tv_sure);
            TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
            // Concatenating with "" keeps setText from getting null; a null title is shown as the
            // text "null". The hint below is handled the same way.
            tvTitle.setText("" + title);
            if (TextUtils.isEmpty(detail)) {
                tvDetail.setVisibility(View.GONE);
            } else {
                tvDetail.setVisibility(View.VISIBLE);
                tvDetail.setText(detail);
            }
            editText.setHint("" + hint);

            //设置文本选中状态
            if (!TextUtils.isEmpty(text)) {
                editText.setText(text);
                editText.setSelection(text.length());
            }

            // Asks for the keyboard to be shown as soon as the dialog window gets focus.
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            if (isSys) {
                //悬浮窗设置
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard while editText is still attached, so its window token is
                    // still valid.
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                    mDialog.dismiss();
                    // Read after dismiss; the view still holds its text. This local shadows the
                    // text parameter.
                    String text = editText.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                    } else {
                        if (editMethod != null) {
                            editMethod.edit(text);
                        }
                    }
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                    mDialog.dismiss();
                    if (editMethod != null) {
                        // Cancel reports an empty string, the same value the rule editor callbacks
                        // treat as "nothing entered".
                        editMethod.edit("");
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building the dialog are only printed; the caller gets no callback and
            // no signal.
            e.printStackTrace();
        }
    }

    /**
     * Form for a plate number, room and phone. The title colour shows the state only when isOutPut
     * is true: red if isBlack, otherwise the success colour. Every way of closing the dialog calls
     * method.dialogDismiss(true) through the dismiss listener. Cancel hands back the original
     * carnum, room and phone, not what was typed.
     */
    public void blackCarDialog(final Context context, boolean isBlack, boolean isOutPut, boolean isOpenKeyBoard, String carnum, String room, String phone, final CarNumResulMethod method) {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }

            // Always uses the normal dialog factory, unlike edit() and sureDialog(), which can
            // make an overlay.
            mDialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_black_tip);
            TextView tv_title = mDialog.findViewById(R.id.tv_title);

            if (isOutPut) {
                if (isBlack) {
                    tv_title.setBackgroundColor(Color.RED);
                } else {
                    tv_title.setBackgroundColor(context.getResources().getColor(R.color.successColor));
                }
                tv_title.setTextColor(Color.WHITE);
            } else {
                tv_title.setBackgroundColor(Color.TRANSPARENT);
                tv_title.setTextColor(Color.BLACK);
            }

            final EditTextPlus id_carnum = mDialog.findViewById(R.id.id_carnum);
            final EditTextPlus id_room_num = mDialog.findViewById(R.id.id_room_num);
            final EditTextPlus id_phone = mDialog.findViewById(R.id.id_phone);
            ImageView id_call = mDialog.findViewById(R.id.id_call);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (method != null) {
                        method.dialogDismiss(true);
                    }
                }
            });

            final TextView tv_sure = mDialog.findViewById(R.id.tv_sure);
            TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);

            //设置文本选中状态
            if (!TextUtils.isEmpty(room)) {
                id_room_num.setText(room);
                id_room_num.setSelection(room.length());
            }
            if (!TextUtils.isEmpty(phone)) {
                id_phone.setText(phone);
                id_phone.setSelection(phone.length());
            }
            if (!TextUtils.isEmpty(carnum)) {
                id_carnum.setText(carnum);
                id_carnum.setSelection(carnum.length());
            }

            id_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the phone field at click time, so a number edited in the dialog is the
                    // one dialed, not the phone argument.
                    final String phone = id_phone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.warning("号码为空！");
                    } else {
                        //权限申请
                        YYPerUtils.call(context, "拨打电话需要申请电话权限哦", new OnPerListener() {
                            @Override
                            public void result(boolean isPer, String perMsg) {
                                if (isPer) {
                                    call(context, phone);
                                }
                            }
                        });
                    }
                }
            });

            // The keyboard is forced open on the room field. Sure closes it through that same
            // field only when it was opened here.
            if (isOpenKeyBoard) {
                openKeybord(context, id_room_num);
            }

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOpenKeyBoard) {
                        closeKeybord(context, id_room_num);
                    }

                    mDialog.dismiss();
                    // Fields are read after dismiss; they keep their contents, so the typed values
                    // reach method.edit.
                    String str_carnum = id_carnum.getText().toString();
                    String str_room = id_room_num.getText().toString();
                    String str_phone = id_phone.getText().toString();
                    if (method != null) {
                        method.edit(str_carnum, str_room, str_phone);
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Cancel always hides the keyboard using the phone field's token, which
                    // belongs to the same dialog window as the room field.
                    imm.hideSoftInputFromWindow(id_phone.getWindowToken(), 0);

                    mDialog.dismiss();
                    if (method != null) {
                        method.edit(carnum, room, phone);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 排序
     *
     * @param list
     */
    private static void sortList(List<HistoryBean> list) {
        // Sorts newest first. When lhs has the earlier time the comparator returns 1, so rhs goes
        // ahead. For example, times parsing to 100 and 200 end up ordered 200, 100. Equal parsed
        // times compare as 0, so the stable sort keeps their order.
        Collections.sort(list, new Comparator<HistoryBean>() {
            @Override
            public int compare(HistoryBean lhs, HistoryBean rhs) {
                if (TimeUtils.getLongTime(lhs.getTime()) < TimeUtils.getLongTime(rhs.getTime())) {
                    return 1;
                }
                if (TimeUtils.getLongTime(lhs.getTime()) == TimeUtils.getLongTime(rhs.getTime())) {
                    return 0;
                }
                return -1;
            }
        });
    }

    //打开系统键盘
    public void openKeybord(Context context, EditText editText) {
        // Both requests use SHOW_FORCED, which keeps the keyboard up until it is hidden
        // explicitly, for example by closeKeybord.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    //关闭系统键盘
    public void closeKeybord(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the window that holds editText; flag 0 puts no condition on
        // hiding it.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Places the call directly instead of opening the dialer, which is why blackCarDialog asks for
     * the phone permission first. NEW_TASK lets a non-Activity context start it. A missing
     * permission or handler raises an exception that is only printed.
     */
    public void call(Context context, String phone) {
        try {
            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
            phoneIntent.setData(Uri.parse("tel:" + phone));
            phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            phoneIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(phoneIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回复规则弹窗
     *
     * @param context
     * @param title
     * @param content
     * @param stringList
     * @param editMethodReply
     */
    public void editReply(final Context context, String title, String content, List<String> stringList, EditMethodReply editMethodReply) {
        try {
            if (mDialogReply != null && mDialogReply.isShowing()) {
                mDialogReply.dismiss();
            }
            mDialogReply = LayoutDialogUtil.createDailog(context, R.layout.dialog_rule_layout);

            // A null list becomes a fresh empty list, which the caller never sees until it comes
            // back through EditMethodReply.
            mRuleList = stringList;
            if (mRuleList == null) {
                mRuleList = new ArrayList<>();
            }

            final EditText editTextName = mDialogReply.findViewById(R.id.editText_name);

            final RelativeLayout emptyLayout = mDialogReply.findViewById(R.id.id_empty);
            final TextView tvEmpty = mDialogReply.findViewById(R.id.id_empty_add);
            final ListView listView = mDialogReply.findViewById(R.id.id_listview);

            final TextView tvTitle = mDialogReply.findViewById(R.id.tv_title);
            final TextView tvSure = mDialogReply.findViewById(R.id.tv_sure);
            TextView tvCancel = mDialogReply.findViewById(R.id.tv_cancel);

            //设置
            tvTitle.setText("" + title);
            if (!TextUtils.isEmpty(content)) {
                editTextName.setText(content);
                editTextName.setSelection(content.length());
            }


            //当没有触发文字时，提示先添加关键字
            if (mRuleList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            // Empty-state add: hides the rule dialog and opens edit() as an overlay using the
            // application context. edit()'s callback shows the rule dialog again whether the user
            // confirmed or cancelled. Only a non-empty name switches to the list view and is
            // appended.
            tvEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogReply.dismiss();
                    //跳出
                    edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "添加触发文字", "", "请输入触发文字", "", new EditMethod() {
                        @Override
                        public void edit(String name) {
                            mDialogReply.show();
                            if (!TextUtils.isEmpty(name)) {
                                //隐藏
                                emptyLayout.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                mRuleList.add(name);
                                // Uses the adapter field as it is when the callback runs, which is
                                // the one set below for this dialog.
                                mRelyAdapter.notifyDataSetChanged();
                            }
                        }
                    }, true);
                }
            });

            // Assigned after the empty-state listener above is created; that listener reads the
            // field only when clicked, by which time this has run.
            mRelyAdapter = new RelyAdapter(context);
            listView.setAdapter(mRelyAdapter);

            mDialogReply.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextName.getWindowToken(), 0);


                    // Sure needs both a non-empty reply text and at least one trigger. Otherwise a
                    // toast is shown and the dialog stays open so the user can fix it.
                    String title = editTextName.getText().toString();
                    if (TextUtils.isEmpty(title)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                    } else {
                        if (mRuleList.size() == 0) {
                            ToastUtil.warning("请先添加触发文字");
                        } else {
                            mDialogReply.dismiss();
                            if (editMethodReply != null) {
                                // Passes mRuleList itself, not a copy.
                                editMethodReply.edit(title, mRuleList);
                            }
                        }
                    }
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextName.getWindowToken(), 0);
                    // Cancel gives no callback, but adds, edits and removes already applied to
                    // mRuleList remain in the caller's list.
                    mDialogReply.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One row per trigger text plus a trailing add row. With 2 rules getCount returns 3: positions
     * 0 and 1 show rules, and position 2 is the add row.
     */
    private class RelyAdapter extends BaseAdapter {
        private Context mContext;

        public RelyAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mRuleList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each row is inflated fresh, and its listeners capture the position it was built for.
            View view = View.inflate(mContext, R.layout.item_add_reply, null);
            final TextView tvContent = view.findViewById(R.id.id_name);
            final ImageView ivEdit = view.findViewById(R.id.id_edit);
            final ImageView ivDel = view.findViewById(R.id.id_del);
            LinearLayout linearLayout = view.findViewById(R.id.id_main);
            TextView tvAdd = view.findViewById(R.id.id_add);

            // The position equal to the list size is the add row; all earlier positions are rule
            // rows.
            if (position == mRuleList.size()) {
                linearLayout.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same hide, edit, show-again flow as the empty-state add, but it
                        // refreshes this adapter directly.
                        mDialogReply.dismiss();
                        //跳出
                        edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "添加触发文字", "", "请输入触发文字", "", new EditMethod() {
                            @Override
                            public void edit(String name) {
                                mDialogReply.show();
                                if (!TextUtils.isEmpty(name)) {
                                    mRuleList.add(name);
                                    notifyDataSetChanged();
                                }
                            }
                        }, true);
                    }
                });
            } else {
                final String str = mRuleList.get(position);
                linearLayout.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.GONE);
                tvContent.setText(str);
                ivEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogReply.dismiss();
                        // Opens the editor prefilled with the current rule. A non-empty result
                        // replaces the entry at the captured position; cancel or an empty entry
                        // leaves it as it was.
                        edit(MyApp.getContext(), InputType.TYPE_CLASS_TEXT, "编辑触发文字", "", "请输入触发文字", str, new EditMethod() {
                            @Override
                            public void edit(String name) {
                                mDialogReply.show();
                                if (!TextUtils.isEmpty(name)) {
                                    mRuleList.set(position, name);
                                    notifyDataSetChanged();
                                }
                            }
                        }, true);
                    }
                });
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes immediately, with no confirmation, by the index captured when
                        // the row was built. The refresh rebuilds rows so later positions shift
                        // down: deleting 0 from [a, b, c] leaves [b, c], with b now at 0. Removing
                        // the last rule leaves only the add row.
                        mRuleList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            return view;
        }
    }

    /**
     * dialogDismiss is called with true from blackCarDialog's dismiss listener. edit gets the
     * typed values on sure and the original ones on cancel.
     */
    public interface CarNumResulMethod {
        void dialogDismiss(boolean isDismiss);

        void edit(String carnum, String room, String phone);
    }

    /**
     * Receives the reply text and the rule list, which is the same list object the editor
     * modified.
     */
    public interface EditMethodReply {
        void edit(String title, List<String> stringList);
    }

    /**
     * Confirm dialog with a single sure button. It has no try block, so setup failures reach the
     * caller. Because it is cancelable, back or outside dismissal closes it without a callback.
     * Sure always reports true.
     */
    public void sureDialog(final Context context, String title, String content, int imgRes, final setOnSureListener setOnSureListener, boolean isSys) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (isSys) {
            mDialog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_sure_normal);
        } else {
            mDialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_sure_normal);
        }
        mDialog.setCancelable(true);

        //标题
        final TextView tvTitle = mDialog.findViewById(R.id.tv_title);
        //详情
        final TextView tvContent = mDialog.findViewById(R.id.tv_content);
        //图片
        ImageView ivImg = mDialog.findViewById(R.id.id_img);
        //确定按钮
        final TextView tvSure = mDialog.findViewById(R.id.tv_sure);

        tvTitle.setText(title);
        tvContent.setText(content);
        // An image resource of 0 hides the image; any other id is loaded with Glide.
        if (imgRes == 0) {
            ivImg.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgRes).into(ivImg);
        }
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (setOnSureListener != null) {
                    setOnSureListener.sureClick(true);
                }
            }
        });
    }

    public void buttomMenuDialog(Context context, List<MenuBean> menuBeans, OnMenuClickListener onMenuClickListener, boolean isSys, boolean isDetailRed) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (isSys) {
            // isSys is passed straight to the bottom dialog factory as its overlay flag.
            mDialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_chose_method, true);
        } else {
            mDialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_chose_method, false);
        }

        ListView listView = mDialog.findViewById(R.id.id_listview);
        TextView textView = mDialog.findViewById(R.id.id_cancel);

        //条目过多时限制列表高度
        int mark = 5;
        // With mark = 5, more than 9 items (10 or more) fix the list at dip2px(500) so it scrolls.
        // Nine or fewer items wrap their content. For example, 10 items give a 500dp-tall list,
        // while 9 wrap.
        if (menuBeans.size() > mark * 2 - 1) {
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dip2px(context, mark * 100)));
        } else {
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        listView.setAdapter(new MenuAdapter(context, menuBeans, onMenuClickListener, isDetailRed));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel text only dismisses; the menu listener is not called.
                mDialog.dismiss();
            }
        });
    }

    /**
     * Row data for the bottom menu: an img of 0 hides the icon, and an empty detail hides the
     * detail line.
     */
    public static class MenuBean {
        private int img;
        private String name;
        private String detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * Inner class so row clicks can dismiss the shared mDialog. isDetailRed colours every detail
     * line red, otherwise gray.
     */
    public class MenuAdapter extends BaseAdapter {
        Context mContext;
        List<MenuBean> mList;
        OnMenuClickListener mOnMenuClickListener;
        boolean isDetailRed;

        public MenuAdapter(Context context, List<MenuBean> list, OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
            mContext = context;
            mList = list;
            mOnMenuClickListener = onMenuClickListener;
            this.isDetailRed = isDetailRed;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.item_bottom_menu, null);
            final TextView id_name = view.findViewById(R.id.id_name);
            TextView id_detail = view.findViewById(R.id.id_detail);
            ImageView id_img = view.findViewById(R.id.id_img);

            MenuBean bean = mList.get(position);

            String detail = bean.getDetail();
            if (TextUtils.isEmpty(detail)) {
                id_detail.setVisibility(View.GONE);
            } else {
                id_detail.setVisibility(View.VISIBLE);
                id_detail.setText(detail);
                if (isDetailRed) {
                    id_detail.setTextColor(Color.RED);
                } else {
                    id_detail.setTextColor(Color.GRAY);
                }
            }

            // Concatenation keeps a null name from reaching setText; it shows as "null".
            id_name.setText("" + bean.getName());
            int img = bean.getImg();
            if (img == 0) {
                id_img.setVisibility(View.GONE);
            } else {
                id_img.setVisibility(View.VISIBLE);
                try {
                    // Loads with the application context. Load failures are only printed and leave
                    // the icon blank.
                    Glide.with(MyApp.getContext()).load(img).into(id_img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Row click vibrates, dismisses the menu, and then reports the row position, which is
            // an index into the menuBeans list passed in.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //震动
                    ClickUtils.onlyVibrate(MyApp.getContext());

                    mDialog.dismiss();
                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(position);
                    }
                }
            });
            return view;
        }
    }

    public interface setOnSureListener {
        /**
         * The shown caller always passes true.
         */
        void sureClick(boolean isSure);
    }

    public interface OnMenuClickListener {
        void click(int position);
    }

    public interface EditMethod {
        /**
         * Receives the entered non-empty text on sure, or "" on cancel.
         */
        void edit(String content);
    }


    /**
     * Rows for HistoryBean records. Each row runs its own BlackBeanSqlUtil lookup by plate number
     * to pick the list-flag icon, and deleting a row removes both the list entry and its stored
     * record.
     */
    private class HistoryAdapter extends BaseAdapter {
        private Context mContext;
        private List<HistoryBean> mList;

        public HistoryAdapter(Context context, List<HistoryBean> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.item_history_dialog, null);

            //省份代码
            TextView id_name = view.findViewById(R.id.id_name);
            //车牌号码
            TextView id_carnum = view.findViewById(R.id.id_carnum);
            //距离
            TextView tv_delay = view.findViewById(R.id.tv_delay);
            //时间
            TextView id_time = view.findViewById(R.id.id_time);
            //删除按钮
            ImageView id_del = view.findViewById(R.id.id_del);
            //状态图标
            ImageView id_flag = view.findViewById(R.id.id_flag);
            //名单标记图标
            final ImageView id_black = view.findViewById(R.id.id_black);

            final HistoryBean historyBean = mList.get(position);
            tv_delay.setText(TimeUtils.format(historyBean.getTime()));
            // The region prefix is the province code followed by the city code, joined with no
            // separator.
            String province = historyBean.getProvince_code() + historyBean.getCity_code();
            String carnum = historyBean.getCarnum_id();

            // No matching record hides the flag with INVISIBLE, not GONE, so the row layout keeps
            // its spacing. A match picks car_d or car_a from getBalckCar.
            BlackBean blackBean = BlackBeanSqlUtil.getInstance().searchCarNum(carnum);
            if (blackBean != null) {
                id_black.setVisibility(View.VISIBLE);
                if (blackBean.getBalckCar()) {
                    Glide.with(mContext).load(R.drawable.car_d).into(id_black);
                } else {
                    Glide.with(mContext).load(R.drawable.car_a).into(id_black);
                }
            } else {
                id_black.setVisibility(View.INVISIBLE);
            }

            id_name.setText(province);
            id_carnum.setText(carnum);
            id_time.setText(historyBean.getTime());
            // getCarin chooses between the entry and exit icons.
            if (historyBean.getCarin()) {
                Glide.with(mContext).load(R.drawable.car_in).into(id_flag);
            } else {
                Glide.with(mContext).load(R.drawable.car_out).into(id_flag);
            }

            id_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the index captured at build time and deletes the stored record by
                    // its id. The refresh then rebuilds rows so positions line up with the
                    // shortened list.
                    mList.remove(position);
                    HistoryBeanSqlUtil.getInstance().delByID(historyBean.getHistory_id());
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        public void setData(List<HistoryBean> list) {
            // Replaces the list reference rather than copying, so later changes to the caller's
            // list show up on the next refresh.
            mList = list;
            notifyDataSetChanged();
        }
    }

    public static interface ShareEditMethod {
        /**
         * Gets a Set, so duplicate entries arrive once, and order depends on the Set
         * implementation the caller chooses.
         */
        void edit(Set<String> set);
    }

    public static interface EditMethodLib {
        void edit(String title, String key, String hint, String defaultIP);
    }

    public static interface OnOffetListener {
        void result(int offetWidth, int offetHeight);
    }

    public static interface OnMaxMinListener {
        void result(int max, int min);
    }

    public static interface OnTextListListener{
        /**
         * Gets a List, so order and duplicates are kept as the caller builds them.
         */
        void result(List<String> textList);
    }

    public static interface OnBiggerListener {
        void result(String title, int value);
    }

    public static interface OnTimerListener {
        void result(String start, String end);
    }

    public static interface OnDateListener {
        void result(Date date);
    }

    public interface OnEmailChangeListener {
        void result(String host, String email, String password);
    }

    public interface OnMsgChangeListener {
        void result(String msg, String result);
    }

    public static interface OnHTTPChangeListener {
        void result(String ip, String key);
    }
}
