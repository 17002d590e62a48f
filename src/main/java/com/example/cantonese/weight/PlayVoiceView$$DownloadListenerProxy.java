/*
 * Forwards download events from the Aria scheduler to a PlayVoiceView, which setListener installs
 * as the target. Each callback looks up a set of task keys under a fixed event name in keyMapping.
 * With no set for that name every task is passed on; otherwise only tasks whose key is in the set
 * are passed on. setListener must run before any event arrives, since every callback calls through
 * obj.
 */
package com.example.cantonese.weight;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PlayVoiceView$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
    /**
     * Target of every forwarded event; null until setListener runs.
     */
    private PlayVoiceView obj;
    /**
     * Maps event names such as "taskComplete" to the task keys that event is limited to; a missing
     * entry means no filtering for that event, and nothing in this class adds entries.
     */
    private Map<String, Set<String>> keyMapping = new HashMap<>();

    @Override
    public void onTaskRunning(DownloadTask task) {
        // Example: with "running" mapped to a set holding one download key, only that task reaches
        // running; a task with any other key is dropped.
        Set<String> keys = keyMapping.get("running");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.running(task);
            }
        } else {
            obj.running(task);
        }
    }

    @Override
    public void onPre(DownloadTask task) {
        Set<String> keys = keyMapping.get("onPre");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.onPre(task);
            }
        } else {
            obj.onPre(task);
        }
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
        Set<String> keys = keyMapping.get("onNoSupportBreakPoint");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.onNoSupportBreakPoint(task);
            }
        } else {
            obj.onNoSupportBreakPoint(task);
        }
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskCancel");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskCancel(task);
            }
        } else {
            obj.taskCancel(task);
        }
    }

    @Override
    public void onTaskFail(DownloadTask task) {
        // Failure and completion are the two events whose targets act, by hiding the progress view
        // through downloadEnd.
        Set<String> keys = keyMapping.get("taskFail");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskFail(task);
            }
        } else {
            obj.taskFail(task);
        }
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskStop");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskStop(task);
            }
        } else {
            obj.taskStop(task);
        }
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskStart");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskStart(task);
            }
        } else {
            obj.taskStart(task);
        }
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskComplete");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskComplete(task);
            }
        } else {
            obj.taskComplete(task);
        }
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        Set<String> keys = keyMapping.get("taskResume");
        if (keys != null) {
            if (keys.contains(task.getKey())) {
                obj.taskResume(task);
            }
        } else {
            obj.taskResume(task);
        }
    }

    @Override
    public void setListener(Object obj) {
        // The cast throws ClassCastException if any other type is passed.
        this.obj = (PlayVoiceView) obj;
    }
}
