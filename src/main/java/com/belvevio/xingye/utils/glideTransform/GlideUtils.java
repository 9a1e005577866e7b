package com.belvevio.xingye.utils.glideTransform;

import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.DensityUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载选项
 */
public class GlideUtils {

    /**
     * 普通图片
     */
    public static final RequestOptions Options = new RequestOptions()
            .placeholder(R.drawable.fx_default_image)
            .error(R.drawable.fx_default_image);

    /**
     * 用户头像：圆形，默认头像
     */
    public static final RequestOptions AvatarOptions = new RequestOptions()
            .circleCrop()
            .placeholder(R.drawable.login_head)
            .error(R.drawable.login_head);

    /**
     * 圆形图片
     */
    public static final RequestOptions GlideCircleOptions = new RequestOptions()
            .circleCrop()
            .placeholder(R.drawable.fx_default_image)
            .error(R.drawable.fx_default_image);

    /**
     * 圆角封面（5dp）
     */
    public static final RequestOptions GlideRoundOptions = new RequestOptions()
            .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(5)))
            .placeholder(R.drawable.fx_default_image)
            .error(R.drawable.fx_default_image);

    /**
     * 课程封面，小圆角（3dp）
     */
    public static final RequestOptions GlassRoundOptions = new RequestOptions()
            .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(3)))
            .placeholder(R.drawable.fx_default_image)
            .error(R.drawable.fx_default_image);

    /**
     * 背景图（Glide 本身没有模糊变换，这里只居中裁剪）
     */
    public static final RequestOptions GlideRSblurOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.fx_default_image);

    /**
     * 投票选项图片
     */
    public static final RequestOptions VoteOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.fx_default_image)
            .error(R.drawable.fx_default_image);
}
