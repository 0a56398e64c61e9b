package com.draratro.csx.sagent.recipe.tvs.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;
import com.draratro.csx.spot.core.simple.SimpleSpotSentenceAnalysisResult;

/**
 * TVSにおける結果
 */
public abstract class TvsPresentation extends BasePresentation
{
    /**
     * 解析結果を取得します。
     * 
     * @return 解析結果
     */
    public abstract SimpleSpotSentenceAnalysisResult getAnalysisResult();
}
