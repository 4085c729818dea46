/*
 * Carries the paths picked in one picture selection; type tells which requesting screen it
 * answers.
 */
package com.zalmelia.legaltown.widget.selectpic;

import java.util.List;

/**
 * 图片选择完成事件（EventBus），type区分发起选择的页面
 */
public class PicSelectEvent {
    public int type;
    public List<String> paths;

    public PicSelectEvent(int type, List<String> paths) {
        this.type = type;
        this.paths = paths;
    }
}
