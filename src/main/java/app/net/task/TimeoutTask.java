/*
 * Ends a request as timed out when run. It claims the request's done flag, cancels any running
 * task and reports code -202 to the callback. It then commits the request statistic and an
 * exception statistic for that code.
 */
package app.net.task;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

public class TimeoutTask implements Runnable {

    public final RequestContext context;

    public TimeoutTask(RequestContext context){
        this.context = context;
    }
    @Override
    public void run() {
        // Does nothing if isDone is already true, so through this flag the body runs at most once
        // per RequestInfo.
        if(context.requestInfo.isDone.compareAndSet(false, true)) {
            ALog.e("ANet.UnifiedRequestTask", "task time out", context.requestInfo.seqNo);
            if (context.requestInfo.runningTask != null) {
                context.requestInfo.runningTask.cancel();
                context.requestInfo.runningTask = null;
            }
            // The result code goes into statisticData before that object is handed to the finish
            // event.
            context.requestInfo.statisticData.resultCode = -202;
            context.requestInfo.callback.onFinish(new DefaultFinishEvent(-202, null,
                    context.requestInfo.statisticData));
            RequestStatistic statistic = context.requestInfo.request.statistic;
            statistic.statusCode = -202;
            statistic.msg = ErrorConstant.getErrMsg(-202);
            AppMonitor.appMonitor.commitStat(statistic);
            AppMonitor.appMonitor.commitStat(new ExceptionStatistic(-202, null, statistic, null));
        }
    }
}
