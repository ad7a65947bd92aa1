/*
 * Receives list results for elements of type D: a full replacement or appended page, the end of
 * refresh or load-more, no more data, and error messages.
 */
package unnamed;

import java.util.List;

public interface ListView<D> {
    void setData(List<D> data);

    void appendData(List<D> data);

    void hideRefresh();

    void hideLoadMore();

    void showNoMore();

    void showError(String error);

    void showLoadMoreError(String error);
}
