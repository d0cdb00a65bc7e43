package com.draletro.cn.activity.worktable.presenter;

import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.HomeTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a screen with menu tabs. Subclasses load the tab data in requestNetFromTabData and
 * hand it over through getSelectedTabs and updateAllTabs.
 */
public abstract class MenuTabPresenter extends BasePresenter {

    /** Tabs the user has selected for the menu bar. */
    protected final List<HomeTabBean> selectedTabs = new ArrayList<>();
    /** Every tab that can be offered. */
    protected final List<HomeTabBean> allTabs = new ArrayList<>();

    public MenuTabPresenter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * Loads the tab data; implementations pass the result to getSelectedTabs and updateAllTabs.
     */
    public abstract void requestNetFromTabData();

    /**
     * Takes the given tabs as the selected ones, replacing the previous selection.
     */
    public void getSelectedTabs(List<HomeTabBean> tabs) {
        selectedTabs.clear();
        if (tabs != null) {
            selectedTabs.addAll(tabs);
        }
    }

    /**
     * Replaces the list of all tabs.
     */
    public void updateAllTabs(List<HomeTabBean> tabs) {
        allTabs.clear();
        if (tabs != null) {
            allTabs.addAll(tabs);
        }
    }
}
