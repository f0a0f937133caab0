/*
 * Wraps each server endpoint as an OkGo POST with the map as request parameters. JsonConvert
 * parses the body with Gson into the named bean, and the okrx2 adapter turns the call into an
 * Observable of OkGo Response. Methods that take an ActionExt also run the work on the io
 * scheduler, deliver on the Android main thread and subscribe a BaseObserver around the action
 * themselves, so the request starts before the method returns. Methods without an action return
 * the bare chain with no schedulers and no subscription, leaving both to the caller. Every
 * endpoint except the two uploads is resolved against NetWorkConfig.getUrl().
 */
package com.nortetia.jianyanyuan.net;

import com.nortetia.jianyanyuan.bean.BaseBean;
import com.nortetia.jianyanyuan.bean.BranchList;
import com.nortetia.jianyanyuan.bean.CategoryList;
import com.nortetia.jianyanyuan.bean.CheckList;
import com.nortetia.jianyanyuan.bean.DataReport;
import com.nortetia.jianyanyuan.bean.LEDModule;
import com.nortetia.jianyanyuan.bean.LikeList;
import com.nortetia.jianyanyuan.bean.MoreFeedback;
import com.nortetia.jianyanyuan.bean.ProjectList;
import com.nortetia.jianyanyuan.bean.SubitemList;
import com.nortetia.jianyanyuan.bean.UnitList;
import com.nortetia.jianyanyuan.bean.UploadBean;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.bean.VibratingList;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 封装请求的类，方便同一个个在类中找到每个接口(类似接口的封装)
 *
 * @see ActionExt
 * @see BaseObserver
 */

public class Api {

    // 单列使用的值
    private static volatile Api INSTANCE;

    /**
     * Lazily creates the single shared instance with double-checked locking; the volatile field
     * makes a fully constructed Api visible to other threads once it is assigned.
     */
    public static Api getInstance() {
        // This first check is unsynchronized, so every call after creation skips the lock.
        if (INSTANCE == null) {
            synchronized (Api.class) {
                // Checked again under the lock because two threads can both pass the outer check;
                // only the first to enter creates the instance.
                if (INSTANCE == null) {
                    INSTANCE = new Api();
                }
            }
        }
        // Every caller receives this same instance, and the private constructor below stops any
        // other from being made.
        return INSTANCE;
    }

    // 不需要对外进行一些设置、配置也设计为单例的。
    private Api() {

    }


    /**
     * 用户登录
     *
     * @param action
     * @return
     */
    public Observable<Response<User>> userLogin(Map<String, String> map, ActionExt<Response<User>> action) {
        // The URL is the base from NetWorkConfig with userLogin appended, so the base itself must
        // end in a separator. subscribeOn(io) keeps the network call off the main thread, and
        // observeOn(mainThread) lets the action touch views in its callbacks.
        Observable<Response<User>> observable = OkGo.<User>post(NetWorkConfig.getUrl() + "userLogin")
                .params(map).converter(new JsonConvert<>(User.class)).adapt(new ObservableResponse<User>()).subscribeOn
                        (Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Subscribing here sends the request at once. The action sees onBegin, then onSuccess with
        // the parsed User response, then onOver; if the call or the parse throws, it sees onFailed
        // and then onOver.
        observable.subscribe(new BaseObserver<>(action));
        // Callers get the chain back but need not subscribe to it; the action already receives
        // this request's result.
        return observable;
    }


    /**
     * 获取验证码
     *
     * @param action
     * @return
     */
    public Observable<Response<BaseBean>> getSmsCode(Map<String, String> map, ActionExt<Response<BaseBean>> action) {
        // Posts to smsCode and parses the reply into the generic BaseBean, the same type used by
        // the write-style calls below.
        Observable<Response<BaseBean>> observable = OkGo.<BaseBean>post(NetWorkConfig.getUrl() + "smsCode")
                .params(map).converter(new JsonConvert<>(BaseBean.class)).adapt(new ObservableResponse<BaseBean>
                        ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }


    /**
     * 重置密码
     *
     * @param map
     * @param action
     * @return
     */
    public Observable<Response<BaseBean>> resetPassword(Map<String, String> map, ActionExt<Response<BaseBean>>
            action) {
        // Posts to updatePassword. The request and callback flow matches userLogin; only the
        // endpoint name and the BaseBean result differ.
        Observable<Response<BaseBean>> observable = OkGo.<BaseBean>post(NetWorkConfig.getUrl() + "updatePassword")
                .params(map).converter(new JsonConvert<>(BaseBean.class)).adapt(new ObservableResponse<BaseBean>
                        ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }


    /**
     * 获取到主界面的工程列表
     *
     * @param action
     * @return
     */
    public Observable<Response<ProjectList>> getProjectList(Map<String, String> map, ActionExt<Response<ProjectList>>
            action) {
        // Subscribed variant of the project list: posts the map to projectList and delivers a
        // ProjectList response to the action on the main thread.
        Observable<Response<ProjectList>> observable = OkGo.<ProjectList>post(NetWorkConfig.getUrl() + "projectList")
                .params(map).converter(new JsonConvert<>(ProjectList.class)).adapt(new ObservableResponse<ProjectList>
                        ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }

    /**
     * 获取到主界面的工程列表
     *
     * @param
     * @return
     */
    public Observable<Response<ProjectList>> getProjectList(Map<String, String> map) {
        // Unsubscribed overload for the same projectList endpoint. No scheduler is applied and
        // nothing subscribes, so the caller must add subscribeOn and observeOn and subscribe
        // before any request is sent.
        return OkGo.<ProjectList>post(NetWorkConfig.getUrl() + "projectList")
                .params(map).converter(new JsonConvert<>(ProjectList.class)).adapt(new ObservableResponse<ProjectList>
                        ());
    }


    /**
     * 获取验收单列表
     *
     * @param
     * @param action
     * @return
     */
    public Observable<Response<CheckList>> getCheckList(Map<String, String> map, ActionExt<Response<CheckList>>
            action) {
        // Posts to checkoutList and parses into CheckList. A body that Gson cannot map reaches the
        // action's onFailed as a JsonSyntaxException, which ActionExt turns into the parse-error
        // toast.
        Observable<Response<CheckList>> observable = OkGo.<CheckList>post(NetWorkConfig.getUrl() + "checkoutList")
                .params(map).converter(new JsonConvert<>(CheckList.class)).adapt(new ObservableResponse<CheckList>
                        ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }


    /**
     * 获取收集到的数据报表
     *
     * @param map
     * @param action
     * @return
     */
    public Observable<Response<DataReport>> getDataReport(Map<String, String> map, ActionExt<Response<DataReport>>
            action) {
        // Fetches report data from projectDataReport into DataReport, with io work and main-thread
        // delivery like the other subscribed calls.
        Observable<Response<DataReport>> observable = OkGo.<DataReport>post(NetWorkConfig.getUrl() + "projectDataReport")
                .params(map).converter(new JsonConvert<>(DataReport.class)).adapt(new ObservableResponse<DataReport>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }

    /**
     * 获取到类型列表
     *
     * @param map
     * @param action
     * @return
     */
    public Observable<Response<CategoryList>> getCategoryList(Map<String, String> map, ActionExt<Response<CategoryList>> action) {
        // Posts to categoryList and hands the parsed CategoryList response to the action.
        Observable<Response<CategoryList>> observable = OkGo.<CategoryList>post(NetWorkConfig.getUrl() + "categoryList")
                .params(map).converter(new JsonConvert<>(CategoryList.class)).adapt(new ObservableResponse<CategoryList>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }

    /**
     * 获取到模板的数据
     *
     * @param map
     * @param action
     * @return
     */
    public Observable<Response<LEDModule>> getLEDModulList(Map<String, String> map, ActionExt<Response<LEDModule>> action) {
        // Loads template data: the endpoint used is templateList and the parsed type is LEDModule.
        Observable<Response<LEDModule>> observable = OkGo.<LEDModule>post(NetWorkConfig.getUrl() + "templateList")
                .params(map).converter(new JsonConvert<>(LEDModule.class)).adapt(new ObservableResponse<LEDModule>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }


    /**
     * 获取到子单位，分部，分项工程数据
     *
     * @param map
     * @return
     */
    public Observable<Response<UnitList>> getUnitList(Map<String, String> map) {
        // Returns the bare unitProjectList chain parsed into UnitList. With no scheduler the
        // request runs on whatever thread subscribes, so the caller must supply subscribeOn(io) to
        // keep it off the main thread.
        return OkGo.<UnitList>post(NetWorkConfig.getUrl() + "unitProjectList")
                .params(map).converter(new JsonConvert<>(UnitList.class)).adapt(new ObservableResponse<UnitList>());
    }


    /**
     * 获取到分部工程数据
     *
     * @param map
     * @return
     */
    public Observable<Response<BranchList>> getBranchList(Map<String, String> map) {
        // Bare chain for branchProjectList parsed into BranchList; the caller has the same duties
        // as with getUnitList.
        return OkGo.<BranchList>post(NetWorkConfig.getUrl() + "branchProjectList")
                .params(map).converter(new JsonConvert<>(BranchList.class)).adapt(new ObservableResponse<BranchList>
                        ());
    }

    /**
     * 获取到分项工程数据
     *
     * @param map
     * @return
     */
    public Observable<Response<SubitemList>> getSubitemList(Map<String, String> map, ActionExt<Response<SubitemList>>
            action) {
        // Unlike the unit and branch lookups, the subitem list is subscribed here with the action,
        // posting to subitemProjectList.
        Observable<Response<SubitemList>> observable = OkGo.<SubitemList>post(NetWorkConfig.getUrl() + "subitemProjectList")
                .params(map).converter(new JsonConvert<>(SubitemList.class)).adapt(new ObservableResponse<SubitemList>
                        ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }


    /**
     * 添加、编辑模板
     *
     * @param map
     * @param action
     * @return
     */
    public Observable<Response<BaseBean>> addOrEditModule(Map<String, String> map, ActionExt<Response<BaseBean>>
            action) {
        // A single endpoint, saveOrUpdateTemplate, serves both add and edit. The map is the only
        // input, so any difference between the two must come from its contents.
        Observable<Response<BaseBean>> observable = OkGo.<BaseBean>post(NetWorkConfig.getUrl() + "saveOrUpdateTemplate")
                .params(map).converter(new JsonConvert<>(BaseBean.class)).adapt(new ObservableResponse<BaseBean>
                        ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }

    /**
     * 删除模板
     *
     * @param map
     * @param action
     * @return
     */
    public Observable<Response<BaseBean>> deleteModule(Map<String, String> map, ActionExt<Response<BaseBean>>
            action) {
        // Posts the map to deleteTemplate and reports the BaseBean reply to the action.
        Observable<Response<BaseBean>> observable = OkGo.<BaseBean>post(NetWorkConfig.getUrl() + "deleteTemplate")
                .params(map).converter(new JsonConvert<>(BaseBean.class)).adapt(new ObservableResponse<BaseBean>
                        ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }


    /**
     * 添加、编辑分类
     *
     * @param map
     * @param action
     * @return
     */
    public Observable<Response<BaseBean>> addOrEditCategory(Map<String, String> map, ActionExt<Response<BaseBean>>
            action) {
        // Posts to saveOrUpdateCategory, one endpoint for both add and edit, with the map as the
        // only input.
        Observable<Response<BaseBean>> observable = OkGo.<BaseBean>post(NetWorkConfig.getUrl() + "saveOrUpdateCategory")
                .params(map).converter(new JsonConvert<>(BaseBean.class)).adapt(new ObservableResponse<BaseBean>
                        ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }

    /**
     * 删除分类
     *
     * @param map
     * @param action
     * @return
     */
    public Observable<Response<BaseBean>> deleteCategory(Map<String, String> map, ActionExt<Response<BaseBean>>
            action) {
        // Posts to deleteCategory and reports the BaseBean reply.
        Observable<Response<BaseBean>> observable = OkGo.<BaseBean>post(NetWorkConfig.getUrl() + "deleteCategory")
                .params(map).converter(new JsonConvert<>(BaseBean.class)).adapt(new ObservableResponse<BaseBean>
                        ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }


    /**
     * 问题反馈
     *
     * @param map
     * @param action
     * @return
     */
    public Observable<Response<BaseBean>> feedBack(Map<String, String> map, ActionExt<Response<BaseBean>> action) {
        // Submits feedback to saveFeedback and reports the BaseBean reply.
        Observable<Response<BaseBean>> observable = OkGo.<BaseBean>post(NetWorkConfig.getUrl() + "saveFeedback")
                .params(map).converter(new JsonConvert<>(BaseBean.class)).adapt(new ObservableResponse<BaseBean>
                        ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }

    /**
     * 添加工作面验收单
     *
     * @param map
     * @param action
     * @return
     */
    public Observable<Response<BaseBean>> addAcceptance(Map<String, String> map, ActionExt<Response<BaseBean>> action) {
        // Posts to saveCheckout; the result is a BaseBean delivered on the main thread.
        Observable<Response<BaseBean>> observable = OkGo.<BaseBean>post(NetWorkConfig.getUrl() + "saveCheckout")
                .params(map).converter(new JsonConvert<>(BaseBean.class)).adapt(new ObservableResponse<BaseBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }


    /**
     * 获取到更多的问题反馈
     *
     * @param map
     * @return
     */
    public Observable<Response<MoreFeedback>> moreFeedback(Map<String, String> map) {
        // Returns the unsubscribed feedbackList chain parsed into MoreFeedback; the caller picks
        // the threads and subscribes.
        return OkGo.<MoreFeedback>post(NetWorkConfig.getUrl() + "feedbackList")
                .params(map).converter(new JsonConvert<>(MoreFeedback.class))
                .adapt(new ObservableResponse<MoreFeedback>());
    }


    /**
     * 获取到点赞列表
     *
     * @param map
     * @return
     */
    public Observable<Response<LikeList>> likeList(Map<String, String> map) {
        // Unsubscribed thumbsList chain parsed into LikeList, with the same caller duties as
        // moreFeedback.
        return OkGo.<LikeList>post(NetWorkConfig.getUrl() + "thumbsList")
                .params(map).converter(new JsonConvert<>(LikeList.class))
                .adapt(new ObservableResponse<LikeList>());
    }


    /**
     * 保存点赞
     *
     * @param map
     * @return
     */

    public Observable<Response<BaseBean>> doLike(Map<String, String> map, ActionExt<Response<BaseBean>> action) {
        // Posts to saveThumbs. The chain is written one call per line, but the flow is identical
        // to the other subscribed methods.
        Observable<Response<BaseBean>> observable = OkGo.<BaseBean>post(NetWorkConfig.getUrl() + "saveThumbs")
                .params(map).converter(new JsonConvert<>(BaseBean.class))
                .adapt(new ObservableResponse<BaseBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }


    /**
     * 提交、编辑工作面验收单
     *
     * @param map
     * @param action
     * @return
     */
    public Observable<Response<BaseBean>> saveVibrating(Map<String, String> map, ActionExt<Response<BaseBean>>
            action) {
        // Posts to saveVibrating; the map is the only input, so any difference between add and
        // edit must come from its contents.
        Observable<Response<BaseBean>> observable = OkGo.<BaseBean>post(NetWorkConfig.getUrl() + "saveVibrating")
                .params(map).converter(new JsonConvert<>(BaseBean.class)).adapt(new ObservableResponse<BaseBean>
                        ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }


    /**
     * 振捣列表
     *
     * @param map
     * @param action
     * @return
     */
    public Observable<Response<VibratingList>> getVibratingList(Map<String, String> map, ActionExt<Response<VibratingList>> action) {
        // Posts to vibratingList and delivers a VibratingList response to the action.
        Observable<Response<VibratingList>> observable = OkGo.<VibratingList>post(NetWorkConfig.getUrl() + "vibratingList")
                .params(map).converter(new JsonConvert<>(VibratingList.class)).adapt(new ObservableResponse<VibratingList>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }


    /**
     * 删除振捣单
     *
     * @param map
     * @param action
     * @return
     */
    public Observable<Response<BaseBean>> deleteVibrating(Map<String, String> map, ActionExt<Response<BaseBean>>
            action) {
        // Posts to deleteVibrating and reports the BaseBean reply.
        Observable<Response<BaseBean>> observable = OkGo.<BaseBean>post(NetWorkConfig.getUrl() + "deleteVibrating")
                .params(map).converter(new JsonConvert<>(BaseBean.class)).adapt(new ObservableResponse<BaseBean>
                        ()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }

    /**
     * 多张图片
     *
     * @param fileList
     * @param action
     * @return
     */
    public Observable<Response<UploadBean>> upload(List<File> fileList, ActionExt<Response<UploadBean>> action) {
        // Uploads go to NetWorkConfig.UPLOAD_IMAGE, an absolute URL, so changing the base address
        // does not move them. isMultipart(true) forces a multipart body, and addFileParams puts
        // every file in the list under the one field name images.
        Observable<Response<UploadBean>> observable = OkGo.<UploadBean>post(NetWorkConfig.UPLOAD_IMAGE)
                .isMultipart(true).addFileParams("images", fileList).converter(new JsonConvert<>(UploadBean.class))
                .adapt(new ObservableResponse<UploadBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }

    /**
     * 单张图片
     *
     * @param file
     * @param action
     * @return
     */
    public Observable<Response<UploadBean>> upload(File file, ActionExt<Response<UploadBean>> action) {
        // Single-file version: params adds just this file under the same images field, with the
        // same parsing and callback flow as the list upload.
        Observable<Response<UploadBean>> observable = OkGo.<UploadBean>post(NetWorkConfig.UPLOAD_IMAGE)
                .isMultipart(true).params("images", file).converter(new JsonConvert<>(UploadBean.class))
                .adapt(new ObservableResponse<UploadBean>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver<>(action));
        return observable;
    }

}
