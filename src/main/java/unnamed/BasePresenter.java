/*
 * Drives a paged list view: refresh resets currentPage to the first page and calls the subclass's
 * loadData, whose results pass through handleResult or onSuccess to replace or append rows.
 * currentPage is state shared by every method here: it picks the view methods used for data and
 * for errors, and it advances after each non-empty page.
 */
package unnamed;

import com.syvetor.business.net.ResponseWrapper;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter<IView extends ListView<Data>, Data> implements Lifecycle2 {
    protected IView view;
    protected int currentPage;
    protected int FIRST_PAGE = 1;
    protected List<ResponseWrapper> requests = new ArrayList<>();

    public BasePresenter(IView view) {
        this.view = view;
    }

    @Override
    public void onStart() {}

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Cancels each request still held in requests; the list itself is left as it is.
        for (ResponseWrapper request : requests) {
            ResponseWrapper.cancel(request);
        }
    }

    public abstract void loadData();

    public void refresh() {
        currentPage = FIRST_PAGE;
        loadData();
    }

    /**
     * allCount acts as the last page number. With allCount 3, a non-empty page 2 moves currentPage
     * to 3, and a non-empty page 3 shows no-more without advancing. An empty list always shows
     * no-more.
     */
    protected void handleResult(int allCount, List<Data> listData) {
        if (listData == null) {
            listData = new ArrayList<>();
        }

        if (currentPage == FIRST_PAGE) {
            view.setData(listData);
            view.hideRefresh();
        } else {
            view.appendData(listData);
            view.hideLoadMore();
        }

        if (listData.isEmpty()) {
            view.showNoMore();
        } else {
            if (currentPage < allCount) {
                currentPage = currentPage + 1;
            } else {
                view.showNoMore();
            }
        }
    }

    /**
     * With Integer.MAX_VALUE, only an empty page ends paging; an exception while updating the view
     * becomes an error state instead of propagating.
     */
    protected void onSuccess(List<Data> p) {
        try {
            handleResult(Integer.MAX_VALUE, p);
        } catch (Exception e) {
            e.printStackTrace();
            showError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void showError(String error) {
        if (currentPage == FIRST_PAGE) {
            view.hideRefresh();
            view.showError(error);
        } else {
            view.hideLoadMore();
            view.showLoadMoreError(error);
        }
    }

    private void dispatchError(String error) {
        showError(error);
    }

    protected void postError(String err) {
        // The error UI is updated from the main thread, not from the calling thread.
        MainThreadPoster.runOnMain(() -> dispatchError(err), false);
    }
}
