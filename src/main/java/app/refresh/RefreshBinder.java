package app.refresh;

import e6.j_2;

public interface RefreshBinder {
   void onBindRefreshLayout(j_2 refreshLayout);
}
