/*
 * Base Fragment whose onCreateView fixes the setup order and keeps the inflated root view. Its two
 * HttpCallback methods forward straight to abstract hooks, so a subclass can be passed as a
 * request's callback.
 */
package base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wedroid.framework.module.http.HttpCallback;

/**
 * Fragment 基类：依次初始化视图、控件、监听与数据。
 * 请求成功与失败都在主线程交给 requestSuccess / requestFail。
 */
public abstract class BaseFragment extends Fragment implements HttpCallback {
    public Context mContext;
    private View parentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set first, so initContentView and every later hook can already use it.
        mContext = getActivity();
        parentView = initContentView(inflater);
        // $ searches inside parentView, so it works only from this point on.
        initViewById(parentView);
        initListener();
        // getArguments is null when the fragment was created without arguments, so initData must
        // accept null.
        initData(getArguments());
        return parentView;
    }

    public View $(int id) {
        return parentView.findViewById(id);
    }

    protected abstract View initContentView(LayoutInflater inflater);

    protected abstract void initViewById(View parentView);

    public abstract void initListener();

    public abstract void initData(Bundle bundle);

    public abstract void requestSuccess(Object result, int requestCode);

    public abstract void requestFail(Object result, int requestCode);

    @Override
    public void httpRequestSuccess(Object result, int requestCode) {
        requestSuccess(result, requestCode);
    }

    @Override
    public void HttpRequestFail(Object result, int requestCode) {
        requestFail(result, requestCode);
    }
}
