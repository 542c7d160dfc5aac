/*
 * Turns a view's clicks into an RxJava Observable. The constructor sets itself as the click
 * listener at once, and each click goes to the latest subscriber unless that subscriber is
 * disposed. Clicks before subscription are dropped, and the stream never completes.
 */
package view.click;

import android.view.View;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ViewClickEmitter implements ObservableOnSubscribe<View>, View.OnClickListener
{
    private ObservableEmitter<View> observer;
    
    public ViewClickEmitter(final View view) {
        view.setOnClickListener(this);
    }
    
    @Override
    public void subscribe(final ObservableEmitter<View> observer) {
        this.observer = observer;
    }
    
    @Override
    public void onClick(final View view) {
        if (this.observer != null && !this.observer.isDisposed()) {
            this.observer.onNext(view);
        }
    }
}
