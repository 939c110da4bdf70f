/*
 * Checks ArtListAdapter.addADData at the end of its list. An ad at a position equal to the list
 * size changes nothing and notifies no observer. A position inside the list replaces the item
 * there and notifies one change at that position.
 */
package com.cyrodor.qykd.adapter;

import android.support.v7.widget.RecyclerView;

import com.cyrodor.qykd.net.response.AdvertBean;
import com.cyrodor.qykd.net.response.ArticalResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ArtListAdapterTest {

    @Test
    public void addADDataPastTheEndIsIgnored() {
        Object first = new ArticalResponse.Info();
        Object second = new ArticalResponse.Info();
        // The list is mutable and read directly afterwards, showing that the adapter writes into
        // this same list.
        List<Object> items = new ArrayList<>(Arrays.asList(first, second));
        ArtListAdapter adapter = new ArtListAdapter(RuntimeEnvironment.getApplication(), items);
        List<Integer> changed = new ArrayList<>();
        // Records the start of each notified range change, to show whether a change was notified
        // and where.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed.add(positionStart);
            }
        });
        AdvertBean ad = new AdvertBean();
        adapter.addADData(2, ad);
        assertEquals(Arrays.asList(first, second), items);
        assertEquals(2, adapter.getItemCount());
        assertEquals(Arrays.asList(), changed);

        // Position 1 replaces second with the ad instead of inserting it, so the size stays 2.
        adapter.addADData(1, ad);
        assertEquals(Arrays.asList(first, ad), items);
        assertEquals(Arrays.asList(1), changed);
    }
}
