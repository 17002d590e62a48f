/*
 * Forwards Aria download scheduler callbacks to the matching methods of the DetailFragment passed
 * to setListener. Each callback looks up a set of task keys in keyMapping under a fixed name. If
 * no set exists for that name, every task is forwarded; otherwise only tasks whose key is in the
 * set are forwarded. Nothing in this class adds entries to keyMapping. setListener must run before
 * any callback, because obj is dereferenced without a null check.
 */
package com.example.cantonese.fragment.detail;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * AriaDownloader代理类
 */
public final class DetailFragment$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {

  /**
   * Maps a callback name such as "running" or "taskStart" to the task keys allowed through it; a
   * name with no entry means no filtering.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  /**
   * The fragment that receives every forwarded call. It stays null until setListener runs.
   */
  private DetailFragment obj;

  /**
   * The lookup name differs from the callback name here ("running"). For example, if "running"
   * mapped to {"a"}, a task keyed "b" would be dropped, while with no mapping it would reach
   * obj.running.
   */
  @Override public void onTaskRunning(DownloadTask task) {
      Set<String> commandKeys = keyMapping.get("running");
      if (commandKeys != null) {
          if (commandKeys.contains(task.getKey())) {
              obj.running( task );
          }
      } else {
          obj.running( task );
      }
  }

  /**
   * Unlike most callbacks, this one is looked up under its own callback name, "onPre".
   */
  @Override public void onPre(DownloadTask task) {
      Set<String> commandKeys = keyMapping.get("onPre");
      if (commandKeys != null) {
          if (commandKeys.contains(task.getKey())) {
              obj.onPre( task );
          }
      } else {
          obj.onPre( task );
      }
  }

  @Override public void onNoSupportBreakPoint(DownloadTask task) {
      Set<String> commandKeys = keyMapping.get("onNoSupportBreakPoint");
      if (commandKeys != null) {
          if (commandKeys.contains(task.getKey())) {
              obj.onNoSupportBreakPoint( task );
          }
      } else {
          obj.onNoSupportBreakPoint( task );
      }
  }

  /**
   * Cancel events reach DetailFragment.taskCancel, which may restart the download.
   */
  @Override public void onTaskCancel(DownloadTask task) {
      Set<String> commandKeys = keyMapping.get("taskCancel");
      if (commandKeys != null) {
          if (commandKeys.contains(task.getKey())) {
              obj.taskCancel( task );
          }
      } else {
          obj.taskCancel( task );
      }
  }

  @Override public void onTaskFail(DownloadTask task) {
      Set<String> commandKeys = keyMapping.get("taskFail");
      if (commandKeys != null) {
          if (commandKeys.contains(task.getKey())) {
              obj.taskFail( task );
          }
      } else {
          obj.taskFail( task );
      }
  }

  @Override public void onTaskStop(DownloadTask task) {
      Set<String> commandKeys = keyMapping.get("taskStop");
      if (commandKeys != null) {
          if (commandKeys.contains(task.getKey())) {
              obj.taskStop( task );
          }
      } else {
          obj.taskStop( task );
      }
  }

  @Override public void onTaskStart(DownloadTask task) {
      Set<String> commandKeys = keyMapping.get("taskStart");
      if (commandKeys != null) {
          if (commandKeys.contains(task.getKey())) {
              obj.taskStart( task );
          }
      } else {
          obj.taskStart( task );
      }
  }

  @Override public void onTaskComplete(DownloadTask task) {
      Set<String> commandKeys = keyMapping.get("taskComplete");
      if (commandKeys != null) {
          if (commandKeys.contains(task.getKey())) {
              obj.taskComplete( task );
          }
      } else {
          obj.taskComplete( task );
      }
  }

  @Override public void onTaskResume(DownloadTask task) {
      Set<String> commandKeys = keyMapping.get("taskResume");
      if (commandKeys != null) {
          if (commandKeys.contains(task.getKey())) {
              obj.taskResume( task );
          }
      } else {
          obj.taskResume( task );
      }
  }

  @Override
  public void setListener(Object obj) {
      // The cast throws ClassCastException if anything other than a DetailFragment is registered.
      this.obj = (DetailFragment) obj;
  }


}
