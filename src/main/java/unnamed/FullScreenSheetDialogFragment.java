/*
 * Shows a Material bottom sheet as a borderless dialog that fills the window and opens fully
 * expanded. onCreateDialog shapes the window with no title, a transparent background, full-size
 * layout and zero decor padding. onStart then sets the sheet's behavior to the expanded state each
 * time the fragment starts.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quarazo.telnet.client.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 全屏底部弹窗对话框
 */
public class FullScreenSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * 是否为全屏模式
     */
    public final boolean fullScreen = true;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 使用 Window 布局参数控制大小
            if (fullScreen) {
                // fullScreen is always true, so the window always fills its parent in both
                // directions.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // 添加内边距（均为 0）
            int margin = (int) (0 * getResources().getDisplayMetrics().density);
            int top = (int) (0 * getResources().getDisplayMetrics().density);
            int right = (int) (0 * getResources().getDisplayMetrics().density);
            int bottom = (int) (0 * getResources().getDisplayMetrics().density);
            window.getDecorView().setPadding(margin, top, right, bottom);
        }
        // 返回键监听：不拦截，交由默认处理
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP) {
                return false; // 不拦截返回键
            }
            return false;
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 每次显示时都强制展开
     */
    @Override
    public final void onStart() {
        super.onStart();
        // 强制每次都展开
        Dialog shown = getDialog();
        // getDialog() can be null or another Dialog type; either case skips the whole adjustment.
        BottomSheetDialog dialog = shown instanceof BottomSheetDialog ? (BottomSheetDialog) shown : null;
        if (dialog != null) {
            // design_bottom_sheet is the Material library's sheet container id. Each following
            // check proceeds only when the view exists, sits in a CoordinatorLayout and carries a
            // BottomSheetBehavior; otherwise nothing changes.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
                    CoordinatorLayout.Behavior behavior = params.getBehavior();
                    if (behavior instanceof BottomSheetBehavior) {
                        BottomSheetBehavior<?> bottomSheetBehavior = (BottomSheetBehavior<?>) behavior;
                        bottomSheetBehavior.setFitToContents(true);
                        // Skipping the collapsed state means a downward drag from expanded goes
                        // straight to hidden instead of stopping at a collapsed height.
                        bottomSheetBehavior.setSkipCollapsed(true);
                        // 展开到最大
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            }
        }
    }
}
