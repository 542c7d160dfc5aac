/*
 * Fragment base that creates and attaches its presenter in onActivityCreated and detaches it in
 * onDestroy; subclasses provide the presenter through createPresenter.
 */
package com.video.light.best.callflash.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类
 */
public abstract class BaseFragment<V, P extends BasePresenter>  extends Fragment implements PresenterHolder<P> {

    protected P presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // createPresenter must return non-null here, since the result is dereferenced right away.
        presenter = createPresenter();
        if (!presenter.isViewAttached()) {
            presenter.attachView((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Defers to Fragment's default view creation.
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /*解除view绑定*/
        if(presenter != null  && presenter.isViewAttached()) {
            presenter.detachView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
