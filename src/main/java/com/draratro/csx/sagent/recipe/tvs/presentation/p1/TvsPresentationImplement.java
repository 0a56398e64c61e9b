/*
 * Stores one analysis result through setAnalysisResult and hands the same reference back from
 * getAnalysisResult. Until the setter runs, the getter returns null.
 */
package com.draratro.csx.sagent.recipe.tvs.presentation.p1;

import com.draratro.csx.spot.core.simple.SimpleSpotSentenceAnalysisResult;

/**
 * {@link TvsPresentation} の実装クラスです。
 */
public final class TvsPresentationImplement extends TvsPresentation
{
    /** 解析結果 */
    private SimpleSpotSentenceAnalysisResult mData;
    
    @Override
    public SimpleSpotSentenceAnalysisResult getAnalysisResult()
    {
        return mData;
    }

    public void setAnalysisResult(final SimpleSpotSentenceAnalysisResult data)
    {
        this.mData = data;
    }
}
