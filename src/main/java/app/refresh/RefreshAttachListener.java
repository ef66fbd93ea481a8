package app.refresh;

import e6.j_2;

public interface RefreshAttachListener {
    void onAttachRefreshLayout(j_2 refreshLayout);
}
