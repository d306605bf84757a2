/*
 * Shows one ranking as a pull-to-refresh list of novels. onCreateView reads the FilterOption from
 * the arguments, attaches a TopBooksAdapter and starts a refresh. onRefresh runs loadBooks, whose
 * response is handed to the adapter before the refresh indicator is stopped. The period is read
 * from the hosting TopBooksActivity at each load, so every reload uses the current check box
 * state.
 */
package com.prirenix.app000005.topbooks;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.limxing.xlistview.view.XListView;
import com.prirenix.app000005.R;
import com.prirenix.app000005.common.api.ApiRequest;
import com.prirenix.app000005.common.uibase.BaseFragment;
import com.prirenix.app000005.model.FilterOption;

import java.util.HashMap;
import java.util.Map;

import platform.http.listener.ListResponseListener;

public class TopBooksFragment extends BaseFragment implements XListView.IXListViewListener {

    private FilterOption filter;
    private XListView listView;
    private TopBooksAdapter bookAdapter;

    /**
     * The option is kept in the arguments, so a fragment the system restores has it too. Its name
     * is the list key sent with every request.
     */
    public static TopBooksFragment newInstance(FilterOption name) {
        TopBooksFragment instance = new TopBooksFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("filter", name);
        instance.setArguments(arguments);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        filter = (FilterOption) getArguments().getSerializable("filter");
        View view = inflater.inflate(R.layout.top_books_fragment, container, false);
        listView = (XListView) view.findViewById(R.id.list_view);
        listView.setPullRefreshEnable(true);
        // Load-more is off and onLoadMore is empty, so each load replaces the whole list.
        listView.setPullLoadEnable(false);
        bookAdapter = new TopBooksAdapter(getContext());
        listView.setAdapter(bookAdapter);
        listView.setXListViewListener(this);
        listView.startRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        loadBooks();
    }

    @Override
    public void onLoadMore() {}

    private void loadBooks() {
        final Map<String, String> parameters = new HashMap<>();
        // filter.name selects which ranking is requested.
        parameters.put("name", filter.name);

        // The period is sent only when the host is a TopBooksActivity. getContext is null once the
        // fragment is detached, and then no type is sent.
        if (getContext() != null && TopBooksActivity.class.isInstance(getContext())) {
            parameters.put("type", ((TopBooksActivity) getContext()).getPeriodType());
        }
        new ApiRequest("/top/lists").request(parameters, new ListResponseListener<TopBooksListResponse>() {
            @Override
            public void onSuccess(@NonNull TopBooksListResponse data) {
                // New data redraws the list, including the footer with the new period bounds.
                bookAdapter.setData(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                listView.stopRefresh(true);
            }
        });
    }
}
