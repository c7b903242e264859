/*
 * Carries one frequently asked question as a title and its body text, both plain strings.
 */
package com.cydenex.wanwujie.bport.bean;

import java.io.Serializable;

public class CommonQuestionBean implements Serializable {

    /**
     * title : 宝适评分体系组成，怎么样才能得高分？
     * content : 宝适评分采用多维度综合评分机制，在本月宝适榜上榜后,通过宝适评分体系,选出宝适之王和宝适灵魂。\n宝适评分由五个部分组成，每个维度的总分为100分，将根据这五个维度对每个产品进行评分和排名。\n一、设计\n产品原创性，是否从底层进行了功能创新或是视觉创新，是否站在行业的高度做设计，给用户带来体验上的优化，整体设计给用户带来的美感。\n二、技术\n包括产品是否通过运行严格的压力测试，是否为客户数据隐私进行优化管理，是否有明显的失灵故障、bug等，是否有后台修复升级功能，在安全、稳定、功能运行等维度综合考量产品品质。\n三、产品还原度\n产品与原型设计、品牌理念、产品目标的一致性，建议加入更实用的功能、功能布局和布置的合理化，未来体验是否可提升的程度，给予客户的价值最大化程度。\n四、创意价值\n是否为白色国内首款、首次、首个，从产品里面可以让客户学到什么，是否实现链接对接的无骨化营销，品牌授权数字产品的数字衍生品设计。\n五、用户认可度\n覆盖方面，链接的渠道、地区的数量，链接渠道、地区的活跃度，提高用户粘度增加了年轻群体的互动参与，在后续的运营爆点事件，用户投票数量、转发量、收藏量、点赞量等用户参与度。
     */

    public String title;//标题
    /**
     * content can hold several paragraphs with embedded line breaks, as the sample above shows, so
     * any view displaying it must allow several lines.
     */
    public String content;//内容
}
