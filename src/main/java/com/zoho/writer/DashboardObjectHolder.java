package com.zoho.writer;

/**
 * Dashboard state shared by its listeners: whether a refresh of the document list is running.
 */
public class DashboardObjectHolder {
    private static final DashboardObjectHolder instance = new DashboardObjectHolder();

    private boolean dashboardRefreshing;
    private int thumbanailRadius;

    public static DashboardObjectHolder getInstance() {
        return instance;
    }

    public boolean isDashboardRefreshing() {
        return dashboardRefreshing;
    }

    public void setDashboardRefreshing(boolean dashboardRefreshing) {
        this.dashboardRefreshing = dashboardRefreshing;
    }

    /**
     * Half the width of a grid card's thumbnail: the radius the swipe showcase circles a card with.
     */
    public int getThumbanailRadius() {
        return thumbanailRadius;
    }

    public void setThumbanailRadius(int thumbanailRadius) {
        this.thumbanailRadius = thumbanailRadius;
    }

    /**
     * Forgets the state of the signed-out user's dashboard.
     */
    public void removeValues() {
        dashboardRefreshing = false;
    }
}
