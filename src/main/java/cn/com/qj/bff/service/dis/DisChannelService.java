/*
 * Spring service bean with one paged channel query, passing the caller's filter map under a fixed
 * route key to the inherited sendPage helper.
 */
package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class DisChannelService extends BaseService {

    public SupQueryResult<DisChannelReDomain> queryChannelPage(Map<String, Object> param) {
        return sendPage("dis.channel.queryChannelPage", param, DisChannelReDomain.class);
    }
}
