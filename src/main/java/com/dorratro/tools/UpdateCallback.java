package com.dorratro.tools;

/**
 * 更新状态回调
 */
public interface UpdateCallback {
    /**
     * -1 未获取到有效的版本信息
     * 1 非强制更新下点击"取消"
     * 2 有最新版本
     * 3 已是最新版本
     * 4 强制更新下点击"取消"放弃更新
     * 5 非强制更新下已启动安装
     * 6 强制更新下已启动安装
     * 7 使用本地已下载的安装包启动安装
     * 8 安装提示框中点击"取消"
     * 9 版本检查返回失败
     **/
    void onUpdateStatus(int status);
}
