/*
 * Exercises VipgiftRefreshRecyclerView built in code rather than inflated. The two-level header is
 * added as a child, onFinishInflate is then called by hand, and the default animation is turned
 * off. Before looking up an adapter position, tests measure and lay out the view at 480 by 800 and
 * idle the main looper, because the recycler creates item views only during layout. The loads and
 * refreshes counters record listener calls, so each test checks both the visible state of the
 * empty view, footer or header and how many callbacks the view made.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.business.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipgiftRefreshRecyclerViewTest {

    /**
     * Binds each string to the platform's simple list item so rows can be read back by their text.
     */
    static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter(List<String> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ((TextView) helper.getView(android.R.id.text1)).setText(item);
        }
    }

    private VipgiftRefreshRecyclerView list;
    private VipgiftRefreshStyleTwoLevelHeaderView header;
    private int loads;
    private int refreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with an empty attribute set, as for any view constructed in code.
        list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
        header = new VipgiftRefreshStyleTwoLevelHeaderView(activity);
        list.addView(header);
        // Called after addView, so the header is already a child when the view finishes its
        // inflation step.
        list.onFinishInflate();
        // Turned off so state changes can be checked right after each call.
        list.closeDefaultAnimator();
        list.setOnVipgiftRefreshListener(layout -> refreshes++);
        activity.setContentView(list);
    }

    /**
     * Returns null when no holder is bound at that position; each caller here asks only for a
     * position that exists.
     */
    private View itemAt(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Idling runs anything layout posted before the holder lookup.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.getRecyclerView().findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Throws NullPointerException when no view with that id exists under root.
     */
    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsItsItems() {
        list.setAdapter(new TextAdapter(new ArrayList<>(Arrays.asList("a", "b", "c"))));
        assertEquals("b", ((TextView) itemAt(1).findViewById(android.R.id.text1)).getText().toString());
        // All three rows fit in 800 pixels, so all three are attached as children.
        assertEquals(3, list.getRecyclerView().getChildCount());
    }

    @Test
    public void showsEmptyViewAndRetriesFromError() {
        list.setAdapter(new TextAdapter(new ArrayList<>()));
        // With no data, position 0 is the empty view rather than an item.
        View empty = itemAt(0);
        assertTrue(shown(empty, R.id.views_empty_none));
        // Switches that same empty view to its error state; no new layout is needed to see it.
        list.showErrorPage("");
        assertTrue(shown(empty, R.id.views_empty_error));
        // A tap on the error view shows loading and calls the refresh listener once, giving the
        // count of 1 below.
        empty.findViewById(R.id.views_empty_error).performClick();
        assertTrue(shown(empty, R.id.views_empty_loading));
        assertEquals(1, refreshes);
    }

    @Test
    public void loadMoreFooterGoesThroughItsStates() {
        List<String> data = new ArrayList<>();
        // Five items, so position 5 is the load-more footer right after them.
        for (int i = 0; i < 5; i++) {
            data.add("item " + i);
        }
        list.setOnVipgiftLoadMoreListener(layout -> loads++);
        list.setAdapter(new TextAdapter(data));
        // Binding the footer at the end of the list starts the first load, so loads becomes 1.
        View footer = itemAt(5);
        assertTrue(shown(footer, R.id.load_more_loading_view));
        assertEquals(1, loads);

        // Each state is read after a fresh layout pass, which rebinds the footer.
        list.showNoMoreData();
        footer = itemAt(5);
        assertTrue(shown(footer, R.id.load_more_load_end_view));

        list.showLoadMoreFail("oops");
        footer = itemAt(5);
        assertTrue(shown(footer, R.id.load_more_load_fail_view));
        assertEquals("oops", ((TextView) footer.findViewById(R.id.tv_fail_prompt)).getText().toString());

        // A tap on the failed footer retries: back to loading, and loads goes from 1 to 2.
        footer.performClick();
        footer = itemAt(5);
        assertTrue(shown(footer, R.id.load_more_loading_view));
        assertEquals(2, loads);
    }

    @Test
    public void pullingDownPastTheHeaderRefreshes() {
        list.setAdapter(new TextAdapter(new ArrayList<>()));
        itemAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        // All events share one timestamp; only the y values vary: pressed at 100, moved to 200 and
        // then 600, released at 600, a 500-pixel pull.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
        // Releasing after the pull starts one refresh and shows the header's progress view.
        assertEquals(1, refreshes);
        assertTrue(shown(header, R.id.bussiness_swipe_to_refresh_heard_animator_progress));

        // finishRefresh hides the header's animator view.
        list.finishRefresh();
        assertEquals(View.GONE, header.findViewById(R.id.bussiness_swipe_to_refresh_heard_animator).getVisibility());
    }
}
